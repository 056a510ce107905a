package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * Google 帐号与当前帐号的绑定情况
 */
public interface IBackInitGoogleCallback extends ICallBack {
    /**
     * 已绑定到当前帐号
     */
    void onBindSelf();

    /**
     * 未绑定任何帐号
     */
    void onNoAccount();
}
