/*
 * Declares sign-out and account deletion; only deletion takes a verifyCode, and both report
 * through ILogoutCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILogoutCallBack;

/**
 * 退出登录与注销帐号
 */
public interface ILogout {

    void logout(ILogoutCallBack callBack);

    void deleteAccount(String verifyCode, ILogoutCallBack callBack);
}
