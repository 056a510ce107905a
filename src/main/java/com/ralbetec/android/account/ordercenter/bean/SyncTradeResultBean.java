package com.ralbetec.android.account.ordercenter.bean;

/**
 * 一笔 Google 订单的同步结果
 */
public class SyncTradeResultBean {
    private String tradeNo;
    private int syncStatus;

    public String getTradeNo() {
        return tradeNo;
    }

    public int getSyncStatus() {
        return syncStatus;
    }
}
