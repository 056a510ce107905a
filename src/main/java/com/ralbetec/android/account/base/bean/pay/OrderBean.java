/*
 * An order from the payment centre whose raw payData stays untyped as received. The
 * channel-specific IOrderPayData is held apart and is set only through setOrderPayData.
 */
package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * 支付中心创建的订单；payData 的格式由 providerCode 决定，解析后放在 orderPayData
 */
public class OrderBean {
    private String tradeNo;
    private String merchantNo;
    private String providerCode;
    private Object payData;
    private IOrderPayData orderPayData;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getProviderCode() {
        return providerCode;
    }

    /**
     * Its shape depends on providerCode, so callers check providerCode before converting it.
     */
    public Object getPayData() {
        return payData;
    }

    public IOrderPayData getOrderPayData() {
        return orderPayData;
    }

    public void setOrderPayData(IOrderPayData orderPayData) {
        this.orderPayData = orderPayData;
    }
}
