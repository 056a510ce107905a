/*
 * Declares binding, listing and removing third-party logins, all through IThirdProcessCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IThirdProcessCallBack;

/**
 * 第三方帐号绑定与解绑
 */
public interface IThirdProcess {

    /**
     * Generic bind call; bindLoginByHms and bindOpenLoginMi each take their own argument sets
     * instead.
     */
    void bindLoginByThird(int bindType, String openCode, String openSid, long OAuthCode, String subCode, String unionID, IThirdProcessCallBack loginByThirdCallBack);

    void getBindLoginDetailInfo(IThirdProcessCallBack loginByThirdCallBack);

    void getBindLoginInfo(IThirdProcessCallBack loginByThirdCallBack);

    void bindLoginByHms(String openId, String disPlayName, String accessToken, String serverAuthCode, String idToken, IThirdProcessCallBack loginByThirdCallBack);

    /**
     * Unbinding needs only the bindType.
     */
    void removeBindLogin(int bindType, IThirdProcessCallBack callBack);

    void bindOpenLoginMi(String openId, String nick, String userName, String type, IThirdProcessCallBack callBack);
}
