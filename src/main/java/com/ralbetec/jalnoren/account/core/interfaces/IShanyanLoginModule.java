/*
 * Plugin for one-tap login. loginAuth reports a code and a string through
 * IShanyanLoginAuthCallback, while autoLogin runs the login flow with a style and an isBind flag
 * and reports through IShanyanLoginListener.
 */
package com.ralbetec.jalnoren.account.core.interfaces;

import android.content.Context;

import com.ralbetec.jalnoren.account.base.bean.OneKeyLoginInfoBean;
import com.ralbetec.jalnoren.account.core.listener.IShanyanLoginAuthCallback;

/**
 * 一键登录插件（模块 "shanyanLogin"）
 */
public interface IShanyanLoginModule {
    void loginAuth(IShanyanLoginAuthCallback callback);

    void autoLogin(Context context, int style, boolean isBind, IShanyanLoginListener loginListener);

    OneKeyLoginInfoBean getAutoLoginInfo();

    void checkPhoneNumber(String phone);

    String getPhoneInfo();
}
