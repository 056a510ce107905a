/*
 * Sends and checks verification codes through the account center: SMS and voice codes to a phone,
 * email codes to an address, and checks of an entered code. Variants of one request differ by the
 * fixed scene string they append: updatePhone, account, forgetPassword, deleteAccount, login or
 * register. The plain senders append no scene. Each call is a single stateless post returning a
 * raw BaseResponse.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;


/**
 * 短信、语音与邮箱验证码；邮箱验证码按用途（scene）区分
 */
public class SmsCodeModel {

    /**
     * The caller's int type goes out unchanged, and this form sends no scene.
     */
    public Observable<BaseResponse> sendSmsCaptcha(String phone, int type) {
        return center().post("accountcenter/sms/sendcaptcha", Object.class, "phone", phone, "type", type);
    }

    public Observable<BaseResponse> sendUpdatePhoneCaptcha(String phone) {
        return center().post("accountcenter/sms/sendcaptcha", Object.class, "phone", phone, "scene", "updatePhone");
    }

    /**
     * Takes no phone at all; only the scene account is sent.
     */
    public Observable<BaseResponse> sendAccountCaptcha() {
        return center().post("accountcenter/sms/sendcaptcha", Object.class, "scene", "account");
    }

    public Observable<BaseResponse> checkAccountCaptcha(String code) {
        return center().post("accountcenter/captcha/check", Object.class, "captcha", code);
    }

    /**
     * Same check as checkAccountCaptcha plus scene account, the scene that sendAccountCaptcha and
     * sendAccountEmailCaptcha also send.
     */
    public Observable<BaseResponse> checkAccountUseCaptcha(String code) {
        return center().post("accountcenter/captcha/check", Object.class, "captcha", code, "scene", "account");
    }

    public Observable<BaseResponse> sendEmailCaptcha(String email, int type) {
        return center().post("accountcenter/email/sendcaptcha", Object.class, "email", email, "type", type);
    }

    public Observable<BaseResponse> forgetPasswordEmailCaptcha(String email, int type) {
        return center().post("accountcenter/email/sendcaptcha", Object.class, "email", email, "type", type, "scene", "forgetPassword");
    }

    public Observable<BaseResponse> applyDeleteAccountEmailCaptcha(String email, int type) {
        return center().post("accountcenter/email/sendcaptcha", Object.class, "email", email, "type", type, "scene", "deleteAccount");
    }

    public Observable<BaseResponse> sendLoginEmailCaptcha(String email, int type) {
        return center().post("accountcenter/email/sendcaptcha", Object.class, "email", email, "type", type, "scene", "login");
    }

    public Observable<BaseResponse> sendRegisterEmailCaptcha(String email, int type) {
        return center().post("accountcenter/email/sendcaptcha", Object.class, "email", email, "type", type, "scene", "register");
    }

    /**
     * Like sendAccountCaptcha but on the email path; neither an address nor a type is sent.
     */
    public Observable<BaseResponse> sendAccountEmailCaptcha() {
        return center().post("accountcenter/email/sendcaptcha", Object.class, "scene", "account");
    }

    /**
     * Voice codes use their own path and send only the phone.
     */
    public Observable<BaseResponse> sendVoiceCaptcha(String phone) {
        return center().post("accountcenter/sms/sendvoice", Object.class, "phone", phone);
    }

    private static BBAccountCenter center() {
        return BBAccountCenter.getDefault();
    }
}
