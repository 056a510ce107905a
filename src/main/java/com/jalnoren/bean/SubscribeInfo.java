/*
 * Each price is held twice: once as a number and once as a display string.
 */
package com.jalnoren.bean;

/**
 * 订阅商品的价格信息
 */
public class SubscribeInfo {
    public String sku;
    public long price;
    public String priceStr;
    public long priceOld;
    public String priceOldStr;
}
