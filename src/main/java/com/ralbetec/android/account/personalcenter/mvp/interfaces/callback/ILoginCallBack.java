/*
 * Login outcome callback whose defaults chain together: loginSuccess drops the UserBean and calls
 * onLoginSuccess, unRegister and accountApplyDelete both fall back to onLoginFail, and
 * needBindPhone and redirectDomain do nothing. Overriding onLoginFail alone therefore also catches
 * unregistered and deletion-pending accounts.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 登录回调；只关心成功与失败的调用方实现 onLoginSuccess / onLoginFail 即可
 */
public interface ILoginCallBack extends ICallBack {
    default void loginSuccess(UserBean userBean) {
        onLoginSuccess();
    }

    default void onLoginSuccess() {
    }

    default void onLoginFail(String errorMsg) {
    }

    /**
     * 需要绑定手机号
     */
    default void needBindPhone() {
    }

    /**
     * 帐号未注册
     */
    default void unRegister(String message) {
        onLoginFail(message);
    }

    /**
     * 帐号已申请注销
     */
    default void accountApplyDelete(String errMsg) {
        onLoginFail(errMsg);
    }

    /**
     * 帐号属于其它区域，domain 为该区域的域名后缀
     */
    default void redirectDomain(String domain) {
    }
}
