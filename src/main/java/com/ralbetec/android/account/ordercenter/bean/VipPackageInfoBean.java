/*
 * Read-only VIP package entry that pairs a numeric package ID with the store product ID string
 * held in apple_ProductID.
 */
package com.ralbetec.android.account.ordercenter.bean;

/**
 * VIP 套餐；apple_ProductID 为商店的商品 ID
 */
public class VipPackageInfoBean {
    private long packageID;
    private String apple_ProductID;

    public long getPackageID() {
        return packageID;
    }

    public String getApple_ProductID() {
        return apple_ProductID;
    }
}
