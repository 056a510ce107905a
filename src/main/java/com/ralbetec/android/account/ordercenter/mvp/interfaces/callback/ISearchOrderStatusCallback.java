/*
 * Reports one order status poll; both outcomes carry the retry count, success with the status bean
 * and failure with the trade number and message.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 订单支付状态轮询结果
 */
public interface ISearchOrderStatusCallback extends ICallBack {
    void paySuccess(OrderStatusBean orderStatusBean, int retryTime);

    void payFail(String tradeNo, String message, int retryTime);
}
