/*
 * Declares verifying a parent password, answered through ICheckCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ICheckCallBack;

/**
 * 家长密码校验
 */
public interface ICheck {

    void checkKeyWordRight(String parentPassword, ICheckCallBack iCheckCallBack);
}
