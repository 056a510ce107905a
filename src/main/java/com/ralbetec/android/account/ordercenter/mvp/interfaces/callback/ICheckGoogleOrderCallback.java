/*
 * Receives the outcome of checkOrder, where GoogleModelPresenter passes false when the reply data
 * is false or null.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * Google 订单是否已同步
 */
public interface ICheckGoogleOrderCallback extends ICallBack {
    void onResult(boolean isCheckSuccess);
}
