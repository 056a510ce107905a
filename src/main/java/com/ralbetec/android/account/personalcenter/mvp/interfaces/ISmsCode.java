/*
 * Declares sending codes by SMS, voice and email and checking entered codes, all through
 * ISmsCodeCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ISmsCodeCallBack;

/**
 * 短信、语音与邮箱验证码
 */
public interface ISmsCode {

    void sendSmsCaptcha(String phone, int type, ISmsCodeCallBack smsCodeCallBack);

    void sendUpdatePhoneCaptcha(String phone, ISmsCodeCallBack smsCodeCallBack);

    /**
     * The Account variants take no phone or email, unlike the other senders.
     */
    void sendAccountCaptcha(ISmsCodeCallBack smsCodeCallBack);

    /**
     * Both check methods take only the entered code.
     */
    void checkCaptchaNo(String code, ISmsCodeCallBack smsCodeCallBack);

    void CheckAccountUseCaptcha(String code, ISmsCodeCallBack smsCodeCallBack);

    void sendEmailCaptcha(String email, int requestType, int type, ISmsCodeCallBack smsCodeCallBack);

    void sendAccountEmailCaptcha(ISmsCodeCallBack smsCodeCallBack);

    void sendVoiceCaptcha(String phone, ISmsCodeCallBack smsCodeCallBack);
}
