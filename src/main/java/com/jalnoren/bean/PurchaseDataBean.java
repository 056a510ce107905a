/*
 * Holds one purchase request, with Gson field names mapped through @SerializedName. PayManager
 * stores it and hands it to the plugin bridge or to PayPao. The constructor fills only the five
 * descriptive strings. The rest keep their defaults until a setter runs: payType 1, testResult 0,
 * sku "", priceType and retryType 0, and payData null.
 */
package com.jalnoren.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 交易数据
 */
public class PurchaseDataBean implements Serializable {

    /**
     * 商品名称
     */
    @SerializedName("productName")
    private String mProductName;
    /**
     * 商品Id
     */
    @SerializedName("productId")
    private String mProductId;
    /**
     * 价格
     */
    @SerializedName("price")
    private String mPrice;
    /**
     * 支付成功提示
     */
    @SerializedName("paySuccessTip")
    private String mPaySuccessTip;
    /**
     * Not set by the constructor, so it stays 0 unless setPriceType is called.
     */
    @SerializedName("priceType")
    private int mPriceType;
    /**
     * 付费限制ID
     */
    @SerializedName("payRestrictionId")
    private String mPayRestrictionId;
    /**
     * 支付方式，默认 1
     */
    @SerializedName("payType")
    private int mPayType = 1;
    /**
     * Starts at 0 and changes only through setTestResult.
     */
    @SerializedName("testResult")
    private int mTestResult = 0;
    /**
     * Stays null after construction until setPayData supplies it.
     */
    @SerializedName("payData")
    private String mPayData;
    /**
     * 默认为空字符串
     */
    @SerializedName("sku")
    private String mSku = "";

    /**
     * Only these five strings are taken from arguments, and none of them is checked. For example,
     * passing null for price leaves getPrice returning null.
     */
    public PurchaseDataBean(String productName, String productId, String price, String paySuccessTip, String payRestrictionId) {
        this.mProductName = productName;
        this.mProductId = productId;
        this.mPrice = price;
        this.mPaySuccessTip = paySuccessTip;
        this.mPayRestrictionId = payRestrictionId;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        this.mProductName = productName;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    public String getPaySuccessTip() {
        return mPaySuccessTip;
    }

    public void setPaySuccessTip(String paySuccessTip) {
        this.mPaySuccessTip = paySuccessTip;
    }

    public String getPayRestrictionId() {
        return mPayRestrictionId;
    }

    public void setPayRestrictionId(String payRestrictionId) {
        this.mPayRestrictionId = payRestrictionId;
    }

    public int getPayType() {
        return mPayType;
    }

    public void setPayType(int payType) {
        this.mPayType = payType;
    }

    public int getTestResult() {
        return mTestResult;
    }

    public void setTestResult(int mTestResult) {
        this.mTestResult = mTestResult;
    }

    public String getPayData() {
        return mPayData;
    }

    public void setPayData(String payData) {
        this.mPayData = payData;
    }

    public int getPriceType() {
        return mPriceType;
    }

    public void setPriceType(int priceType) {
        this.mPriceType = priceType;
    }

    public String getSku() {
        return mSku;
    }

    public void setSku(String sku) {
        this.mSku = sku;
    }

    private int retryType;

    public void setRetryType(int retryType) {
        this.retryType = retryType;
    }

    public int getRetryType() {
        return retryType;
    }
}
