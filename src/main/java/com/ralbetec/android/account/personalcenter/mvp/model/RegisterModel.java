/*
 * Registers accounts by phone or by email, and registers for an activity. Each is one stateless
 * post to the default BBAccountCenter. Phone and email registration return UserBean, while
 * activity registration reads its data as a String.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;


/**
 * 手机、邮箱与活动注册；密码为 MD5
 */
public class RegisterModel {

    public Observable<BaseResponse<UserBean>> registerPhone(String phone, String verifyCode, String password) {
        // verifyCode is sent under the name captcha.
        return center().post("accountcenter/phone/register", UserBean.class, "phone", phone, "captcha", verifyCode, "password", password);
    }

    public Observable<BaseResponse<String>> registerActivity(String activityId) {
        // activityId goes out under the name activityID.
        return center().post("accountcenter/activity/register", String.class, "activityID", activityId);
    }

    public Observable<BaseResponse<UserBean>> registerEmail(String email, String password, String captcha) {
        return center().post("accountcenter/email/register", UserBean.class, "email", email, "password", password, "captcha", captcha);
    }

    private static BBAccountCenter center() {
        return BBAccountCenter.getDefault();
    }
}
