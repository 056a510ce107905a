/*
 * Generic success callback; T is the settings type the caller reads back.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 休息设置
 */
public interface IRestSettingsCallback<T> extends ICallBack {
    void onSuccess(T data);
}
