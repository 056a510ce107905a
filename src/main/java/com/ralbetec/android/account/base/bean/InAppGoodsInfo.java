/*
 * Pairs the payment centre's goods ID with the store's product ID for one in-app item.
 */
package com.ralbetec.android.account.base.bean;

/**
 * 支付中心的内购商品；inAppProductID 为商店的商品 ID
 */
public class InAppGoodsInfo {
    private int goodsID;
    private String inAppProductID;

    public int getGoodsID() {
        return goodsID;
    }

    public String getInAppProductID() {
        return inAppProductID;
    }
}
