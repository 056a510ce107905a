/*
 * Posts sign-out and account deletion to the default account center. Both return a raw
 * BaseResponse and keep no state.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;


/**
 * 退出登录与注销帐号
 */
public class LogoutModel {

    public Observable<BaseResponse> logout() {
        return center().post("accountcenter/logout", Object.class);
    }

    /**
     * The verification code goes out under the name captcha, the field name the SmsCodeModel
     * checks also use.
     */
    public Observable<BaseResponse> deleteAccount(String verifyCode) {
        return center().post("accountcenter/account/delete", Object.class, "captcha", verifyCode);
    }

    private static BBAccountCenter center() {
        return BBAccountCenter.getDefault();
    }
}
