/*
 * A read-only result that links a synced order's name to the in-app product it bought.
 */
package com.ralbetec.android.account.ordercenter.bean;

/**
 * 一笔 Google 订单的同步结果：订单对应的商品
 */
public class SyncTradeResultBean {
    private String orderName;
    private String inAppProductID;

    public String getOrderName() {
        return orderName;
    }

    public String getInAppProductID() {
        return inAppProductID;
    }
}
