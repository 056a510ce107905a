/*
 * Turns each login route of the account center into a single post to the default BBAccountCenter
 * and keeps no state between calls. The routes cover password, SMS, third-party, email, one-key,
 * token-sign and QR-code login. Most routes type the returned data as UserBean. The course route
 * uses CourseUserBean, the QR-code requests use LoginQRCodeBean, and the single-device check uses
 * a bare Object. Request objects are unpacked through their getters into name, value pairs, so the
 * server field names appear only in these calls.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.BBAccountCenter;
import com.ralbetec.android.account.base.bean.CourseUserBean;
import com.ralbetec.android.account.base.bean.LoginQRCodeBean;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;


/**
 * 登录：帐号密码、短信、第三方、邮箱、登录凭证、微信扫码与单设备检测
 */
public class LoginModel {

    /**
     * Sends the same three LoginReq fields as phoneLoginOrRegister, and only the path differs:
     * login/password versus login/phone.
     */
    public Observable<BaseResponse<UserBean>> loginByPwdOrSms(LoginReq req) {
        return center().post("accountcenter/login/password", UserBean.class, "phone", req.getPhone(), "password", req.getPassword(), "captchaNo", req.getCaptchaNo());
    }

    /**
     * Takes no arguments and posts the user-info path rather than a login path, yet yields the
     * same UserBean type as the other routes.
     */
    public Observable<BaseResponse<UserBean>> loginAuto() {
        return center().post("accountcenter/user/info", UserBean.class);
    }

    public Observable<BaseResponse<UserBean>> phoneLoginOrRegister(LoginReq req) {
        return center().post("accountcenter/login/phone", UserBean.class, "phone", req.getPhone(), "password", req.getPassword(), "captchaNo", req.getCaptchaNo());
    }

    /**
     * Reads four fields from ThirdLoginReq. OAuthProvider is sent with a capital O, as in
     * loginByHms.
     */
    public Observable<BaseResponse<UserBean>> loginByThirdAutoRegister(ThirdLoginReq req) {
        return center().post("accountcenter/login/third", UserBean.class, "OAuthProvider", req.getOAuthProvider(), "openID", req.getOpenID(), "accessToken", req.getAccessToken(), "unionID", req.getUnionID());
    }

    /**
     * Uses the same third-party path as loginByThirdAutoRegister but passes the provider as an int
     * and adds nickName and avatarUrl, so headImgUrl is sent under the name avatarUrl.
     */
    public Observable<BaseResponse<UserBean>> loginByHms(int provider, String openId, String accessToken, String unionId, String nickname, String headImgUrl) {
        return center().post("accountcenter/login/third", UserBean.class, "OAuthProvider", provider, "openID", openId, "accessToken", accessToken, "unionID", unionId, "nickName", nickname, "avatarUrl", headImgUrl);
    }

    public Observable<BaseResponse<UserBean>> loginByMi(String cookieSetName, String cookieSetValue, String cookieMid, String session) {
        return center().post("accountcenter/login/mi", UserBean.class, "cookieSetName", cookieSetName, "cookieSetValue", cookieSetValue, "cookieMid", cookieMid, "session", session);
    }

    public Observable<BaseResponse<UserBean>> loginShareSign(String shareId, String platform, String shareSign) {
        return center().post("accountcenter/login/sharesign", UserBean.class, "shareID", shareId, "platform", platform, "shareSign", shareSign);
    }

    /**
     * verifyCode travels as captchaNo and mobilePhone as phone, and the data is read as
     * CourseUserBean instead of UserBean.
     */
    public Observable<BaseResponse<CourseUserBean>> loginOrUpdateUser(String nickname, String headIcon, String verifyCode, int deviceType, String mobilePhone) {
        return center().post("accountcenter/login/course", CourseUserBean.class, "nickName", nickname, "headIcon", headIcon, "captchaNo", verifyCode, "deviceType", deviceType, "phone", mobilePhone);
    }

    public Observable<BaseResponse<UserBean>> loginByEmail(String email, String password, String captcha) {
        return center().post("accountcenter/email/login", UserBean.class, "email", email, "password", password, "captcha", captcha);
    }

    public Observable<BaseResponse<UserBean>> openOne235Login(String token, int platform, String extra) {
        return center().post("accountcenter/login/onekey", UserBean.class, "token", token, "platform", platform, "extra", extra);
    }

    public Observable<BaseResponse<UserBean>> loginByTokenSign(String loginSign) {
        return center().post("accountcenter/login/token", UserBean.class, "loginSign", loginSign);
    }

    public Observable<BaseResponse<LoginQRCodeBean>> getQRCode() {
        return center().post("accountcenter/login/qrcode", LoginQRCodeBean.class);
    }

    /**
     * Overload that adds env, the given width and height, and oneClickAuthToken. The no-argument
     * form posts the same path with no fields.
     */
    public Observable<BaseResponse<LoginQRCodeBean>> getQRCode(String env, int width, int height, String oneClickAuthToken) {
        return center().post("accountcenter/login/qrcode", LoginQRCodeBean.class, "env", env, "width", width, "height", height, "oneClickAuthToken", oneClickAuthToken);
    }

    /**
     * Posts the id to the qrcode/result path and reads the outcome as UserBean.
     */
    public Observable<BaseResponse<UserBean>> getQRCodeLoginResult(String id) {
        return center().post("accountcenter/login/qrcode/result", UserBean.class, "id", id);
    }

    /**
     * Typed as BaseResponse<Object>, unlike the raw BaseResponse returned by the other no-data
     * calls in these models.
     */
    public Observable<BaseResponse<Object>> loginOnlyDevice() {
        return center().post("accountcenter/login/onlydevice", Object.class);
    }

    private static BBAccountCenter center() {
        return BBAccountCenter.getDefault();
    }
}
