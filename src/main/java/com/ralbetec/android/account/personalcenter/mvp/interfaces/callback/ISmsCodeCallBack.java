/*
 * Covers both halves of verification: a send success with a message, and a passed check.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 验证码发送与校验
 */
public interface ISmsCodeCallBack extends ICallBack {
    void sendSmsCodeSuccess(String msg);

    void smsCheckPass();
}
