/*
 * Registration success plus three signals for the activity entry: loaded, failed to load, or to be
 * hidden.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 注册与活动注册
 */
public interface IRegisterCallBack extends ICallBack {
    void registerSuccess();

    void getActivitySuccess();

    void getActivityFail();

    void hideActivityEnter();
}
