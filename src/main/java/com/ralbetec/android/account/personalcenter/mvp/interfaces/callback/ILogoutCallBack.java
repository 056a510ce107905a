/*
 * Separate success signals for sign-out and account deletion, matching the two ILogout methods.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 退出登录与注销帐号
 */
public interface ILogoutCallBack extends ICallBack {
    void logoutSuccess();

    void deleteAccountSuccess();
}
