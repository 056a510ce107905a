/*
 * Sends password, nickname and phone changes, each as one stateless post to the default
 * BBAccountCenter. Password routes read ModifyPwdBean, the nickname route reads NicknameInfo, and
 * the phone routes return a raw BaseResponse. Passwords are passed through exactly as given, so
 * any required encoding is the caller's job.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.NicknameInfo;
import com.ralbetec.android.account.personalcenter.bean.ModifyPwdBean;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;


/**
 * 修改密码、昵称、手机号与邮箱找回密码；密码为 MD5
 */
public class ModifyModel {

    public Observable<BaseResponse<ModifyPwdBean>> changePassword(String oldPassword, String newPassword) {
        // newPassword is sent under the name password, next to oldPassword.
        return center().post("accountcenter/password/change", ModifyPwdBean.class, "oldPassword", oldPassword, "password", newPassword);
    }

    public Observable<BaseResponse<ModifyPwdBean>> forgetPassword(String phone, String password, String code) {
        // The code parameter goes out under the name captcha.
        return center().post("accountcenter/password/forget", ModifyPwdBean.class, "phone", phone, "password", password, "captcha", code);
    }

    public Observable<BaseResponse<ModifyPwdBean>> setPassword(String password) {
        return center().post("accountcenter/password/set", ModifyPwdBean.class, "password", password);
    }

    public Observable<BaseResponse<NicknameInfo>> changeNickName(String nickName) {
        return center().post("accountcenter/user/nickname", NicknameInfo.class, "nickName", nickName);
    }

    public Observable<BaseResponse> changePhone(String phone, String code) {
        return center().post("accountcenter/phone/change", Object.class, "phone", phone, "captcha", code);
    }

    /**
     * Posts the same path as changePhone with an extra verifyCode field; that field is the only
     * difference between the two requests.
     */
    public Observable<BaseResponse> changeAccountPhone(String phone, String code, String verifyCode) {
        return center().post("accountcenter/phone/change", Object.class, "phone", phone, "captcha", code, "verifyCode", verifyCode);
    }

    /**
     * Email counterpart of forgetPassword, with email in place of phone, posted to the email path.
     */
    public Observable<BaseResponse<ModifyPwdBean>> forgetPasswordByEmail(String email, String password, String code) {
        return center().post("accountcenter/email/forgetpassword", ModifyPwdBean.class, "email", email, "password", password, "captcha", code);
    }

    private static BBAccountCenter center() {
        return BBAccountCenter.getDefault();
    }
}
