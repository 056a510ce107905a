/*
 * Outcome callback passed with VIP and in-app order requests to the inherited createOrder helper;
 * success carries the OrderBean, failure a message and error type.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 创建订单
 */
public interface ICreateOrderCallBack extends ICallBack {
    void createOrderSuccess(OrderBean orderBean);

    void createOrderFail(String msg, String errType);

    /**
     * 已购买过
     */
    void alreadyPay(String message);
}
