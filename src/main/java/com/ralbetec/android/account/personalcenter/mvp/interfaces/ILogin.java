package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ICourseLoginCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILoginCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.OnGetLoginQRCodeCallback;

/**
 * Login entry points, one per login method. Each reports through the callback passed in, and an
 * ILoginCallBack also receives the special error cases handled in BasePersonalCenterPresenter.
 * Several take an "extra" string.
 */
public interface ILogin {
    /**
     * 手机号登录、注册
     *
     * @param loginReq
     * @param callBack
     */
    void phoneLoginOrRegister(LoginReq loginReq, ILoginCallBack callBack);

    /**
     * 手机号登录、注册
     *
     * @param phone    手机号
     * @param code     验证码
     * @param callBack
     */
    void phoneLoginOrRegister(String phone, String code, ILoginCallBack callBack);


    /**
     * 登录或更新用户信息
     * @param userId
     * @param token
     * @param phone
     * @param albumId
     * @param extra
     * @param callBack
     */
    void loginOrUpdateUser(String userId, String token,String phone, int albumId, String extra, ICourseLoginCallBack callBack);

    /**
     * 账号密码或短信验证码登录
     *
     * @param verifyToken
     * @param captcha
     * @param callBack
     */
    void loginByPwdOrSms(String verifyToken, String captcha, String extra, ILoginCallBack callBack);

    /**
     * 邮箱进行登录、注册
     *
     * @param email    邮箱地址
     * @param code     验证码
     * @param callBack
     */
    void loginByEmail(String email, String code, String extra, ILoginCallBack callBack);

    /**
     * 获取微信登录二维码
     *
     * @param callback
     */
    void getWeChatLoginQrCode(OnGetLoginQRCodeCallback callback);

    /**
     * 通过扫描二维码获取登录结果
     *
     * @param qrCodeToken
     * @param callBack
     */
    void getQRCodeLoginResult(String qrCodeToken, ILoginCallBack callBack);


    /**
     * 小米授权登录
     *
     * @param cookieSetName
     * @param cookieSetValue
     * @param cookieMid
     * @param session
     * @param callBack
     */
    void loginMi(String cookieSetName, String cookieSetValue, String cookieMid, String session, ILoginCallBack callBack);

    /**
     * 第三方授权登录或注册
     *
     * @param req
     * @param callBack
     */
    void loginByThirdAutoRegister(ThirdLoginReq req, ILoginCallBack callBack);

    /**
     * 自动登录
     * @param callBack
     */
    void loginAuto(ILoginCallBack callBack);

    /**
     * 鸿蒙一键登录
     * @param hmsId
     * @param nickName
     * @param openId
     * @param openType
     * @param extra
     * @param callBack
     */
    void loginHsm(String hmsId, String nickName, String openId, String openType, String extra, ILoginCallBack callBack);

    /**
     * This default does nothing, so the callback is never invoked unless an implementation
     * overrides it. The overload with only a callback is abstract and must be implemented.
     */
    default void getWeChatLoginQrCode(String pkName, int type, int keyType, String appKey, OnGetLoginQRCodeCallback callback) {

    }

    /**
     * 通过 token 登录
     * @param token
     * @param callBack
     */
    void loginByTokenSign(String token, ILoginCallBack callBack);

    /**
     *  通过 分享的 code 进行家庭组账号共享登录
     * @param family_code 分享 code
     * @param extra
     * @param platform
     * @param callBack
     */
    void loginShareSign(String family_code, String extra, String platform,ILoginCallBack callBack);

    /**
     * 一键登录
     * @param phone
     * @param mobile
     * @param unionId
     * @param callBack
     */
    void openOne235Login(String phone, int mobile, String unionId, ILoginCallBack callBack);
}
