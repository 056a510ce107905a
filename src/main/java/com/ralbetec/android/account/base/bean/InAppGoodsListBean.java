/*
 * Wraps the user's bought in-app goods, each as a goods ID and store product ID.
 */
package com.ralbetec.android.account.base.bean;

import java.util.List;

/**
 * 用户已购的内购商品
 */
public class InAppGoodsListBean {
    private List<InAppGoodsInfo> inAppGoodsInfoList;

    public List<InAppGoodsInfo> getInAppGoodsInfoList() {
        return inAppGoodsInfoList;
    }
}
