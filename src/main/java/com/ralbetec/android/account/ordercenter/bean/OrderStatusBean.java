/*
 * One order's trade status with its trade and merchant numbers; the status is read-only, and only
 * the two numbers can be changed later.
 */
package com.ralbetec.android.account.ordercenter.bean;

/**
 * 订单支付状态；tradeStatus 1 为已支付
 */
public class OrderStatusBean {
    private int tradeStatus;
    private String tradeNo;
    private String merchantNo;

    public int getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }
}
