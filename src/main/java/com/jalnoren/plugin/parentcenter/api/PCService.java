/*
 * Declares the parent-center HTTP endpoints for Retrofit. Fixed paths come from AppConstants.URL
 * and are resolved against the base URL of whichever Retrofit instance builds this interface,
 * while getAdTitle and getInsertPictures take their address per call through @Url, which accepts a
 * full or relative URL. getAdTitle returns a Call that must be executed or enqueued; the rest
 * return RxJava Observables that send nothing until subscribed.
 */
package com.jalnoren.plugin.parentcenter.api;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.net.results.ServerListResult;
import com.jalnoren.net.results.ServerResult;
import com.jalnoren.plugin.parentcenter.bean.AdTitleBean;
import com.jalnoren.plugin.parentcenter.bean.CheckPhoneBean;
import com.jalnoren.plugin.parentcenter.bean.ContactBean;
import com.jalnoren.plugin.parentcenter.bean.InsertPictureBean;
import com.jalnoren.plugin.parentcenter.bean.QuestionBean;
import com.jalnoren.plugin.parentcenter.bean.VideoZipBean;
import com.jalnoren.plugin.parentcenter.common.AppConstants;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface PCService {

    /**
     * 获取广告右边的“标题”
     */
    @POST
    Call<AdTitleBean> getAdTitle(@Url String url);
    /**
     * 获取家长中心问题信息
     */
    @GET(AppConstants.URL.questionUrl)
    Observable<BaseRespBean<List<QuestionBean>>> getQuestions();

    /**
     * The type argument is sent as a form field named type in a url-encoded body, posted to the
     * caller-supplied address.
     */
    @POST
    @FormUrlEncoded
    Observable<BaseRespBean<List<InsertPictureBean>>> getInsertPictures(@Url String url, @Field("type") String type);

    @FormUrlEncoded
    @POST(AppConstants.URL.feedbackAddUrl)
    Observable<BaseRespBean> addFeedback(@Field("equip_id") String equip_id
            , @Field("tel") String tel
            , @Field("equip_name") String equip_name
            , @Field("contact") String contact
            , @Field("wrong_type") String wrong_type
            , @Field("suggest_discrib") String suggest_discrib
            , @Field("app_name") String app_name
            , @Field("version") String version
            , @Field("system_version") String system_version
            , @Field("date") String date
            , @Field("directory") String directory);

    /**
     * The caller builds the RequestBody, so its content type and encoding are chosen outside this
     * interface; the same holds for bindUserPhone and checkPhone.
     */
    @POST(AppConstants.URL.sendCodeUrl)
    Observable<ServerResult> sendVerifyCode(@Body RequestBody body);

    @GET(AppConstants.URL.contactUrl)
    Observable<BaseRespBean<List<ContactBean>>> getContacts();

    @POST(AppConstants.URL.bindUserPhoneUrl)
    Observable<ServerResult> bindUserPhone(@Body RequestBody body);

    @GET(AppConstants.URL.zipAddressUrl)
    Observable<BaseRespBean<List<VideoZipBean>>> getZipAddress();

    @POST(AppConstants.URL.checkPhoneUrl)
    Observable<ServerListResult<CheckPhoneBean>> checkPhone(@Body RequestBody body);
}
