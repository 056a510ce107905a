/*
 * Signals a passed parent password check; it declares no failure method of its own.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 家长密码校验
 */
public interface ICheckCallBack extends ICallBack {
    void checkSuccess();
}
