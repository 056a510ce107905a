package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 订单列表
 */
public interface IOrderInfoListCallBack extends ICallBack {
}
