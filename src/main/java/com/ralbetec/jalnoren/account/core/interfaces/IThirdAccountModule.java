/*
 * Runs a third-party authorization from an Activity and reports the result to the listener.
 */
package com.ralbetec.jalnoren.account.core.interfaces;

import android.app.Activity;

/**
 * 第三方帐号授权插件
 */
public interface IThirdAccountModule {
    void thirdAccountCheck(Activity activity, IThirdAccountCheckLinstener listener);
}
