/*
 * Retrofit interface whose methods each return an rx Observable of a server result. Form methods
 * send fields, body methods take a prebuilt RequestBody, and the methods returning
 * ServerListResult<LoginInfoBean> carry account data back.
 */
package com.ralbetec.jalnoren.account.jalnoren.api;

import com.jalnoren.net.results.ServerListResult;
import com.jalnoren.net.results.ServerResult;
import com.jalnoren.plugin.account.common.AccountConstants;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.CheckPhoneBean;
import com.ralbetec.jalnoren.account.core.bean.jalnoren.LoginInfoBean;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The old account API (paths in AccountConstants.URL).
 */
public interface AccountService {
    /**
     * The method named login posts to the thirdPartyLogin path, with a body the caller builds.
     */
    @POST(AccountConstants.URL.thirdPartyLogin)
    Observable<ServerListResult<LoginInfoBean>> login(@Body RequestBody body);

    @FormUrlEncoded
    @POST(AccountConstants.URL.autoLogin)
    Observable<ServerListResult<LoginInfoBean>> autoLogin(@Field("token") String token);

    @FormUrlEncoded
    @POST(AccountConstants.URL.resetPassword)
    Observable<ServerListResult<LoginInfoBean>> resetPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST(AccountConstants.URL.sendCode)
    Observable<ServerResult<Object>> postVerificationCode(@Field("phone") String phone);

    @POST(AccountConstants.URL.bindThirdAccount)
    Observable<ServerResult<Object>> bindThirdAccount(@Body RequestBody body);

    @POST(AccountConstants.URL.unbindThirdAccount)
    Observable<ServerResult<Object>> unBindThirdAccount(@Body RequestBody body);

    /**
     * Named updateUser but posted to the replacePhone path, with the whole user info sent in the
     * single userinfo field.
     */
    @FormUrlEncoded
    @POST(AccountConstants.URL.replacePhone)
    Observable<ServerListResult<LoginInfoBean>> updateUser(@Field("userinfo") String userInfoJson);

    @FormUrlEncoded
    @POST(AccountConstants.URL.updatePassword)
    Observable<ServerListResult<LoginInfoBean>> updatePassword(@Field("phone") String phone, @Field("old_password") String oldPassword, @Field("new_password") String newPassword);

    /**
     * checkUser and postLogout identify the session by phone and device id.
     */
    @FormUrlEncoded
    @POST(AccountConstants.URL.checkUser)
    Observable<ServerListResult<LoginInfoBean>> checkUser(@Field("phone") String phone, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST(AccountConstants.URL.logout)
    Observable<ServerResult<Object>> postLogout(@Field("phone") String phone, @Field("device_id") String deviceId);

    /**
     * Sends no parameters of its own.
     */
    @POST(AccountConstants.URL.gainCoupon)
    Observable<ServerResult<Object>> gainCoupon();

    // Changing the bound phone (ChangePhoneRepository); AccountConstants names no path for it.
    @POST("User/changePhoneSendCode")
    Observable<ServerResult<Object>> changePhoneSendCode(@Body RequestBody body);

    /**
     * Unlike the other two change-phone calls, this one returns a list result that holds
     * CheckPhoneBean.
     */
    @POST("User/changePhoneCheckCode")
    Observable<ServerListResult<CheckPhoneBean>> changePhoneCheckCode(@Body RequestBody body);

    @POST("User/changePhoneBindNewPhone")
    Observable<ServerResult<Object>> changePhoneBindNewPhone(@Body RequestBody body);
}
