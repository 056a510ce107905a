package com.jalnoren.plugin.packmanager.template;

import com.jalnoren.bean.PurchaseInfo;

/**
 * One purchasable item as a pack purchase screen reads it. getPrice returns the discounted or the
 * regular price, as its flag selects.
 */
public interface IPurchased {
    /**
     * 获取商品标题
     */
    String getSubsTitle();

    /**
     * 获取商品描述
     */
    String getSubsDesc();

    /**
     * 获取商品图标
     */
    int getSubsIcon();

    /**
     * 获取商品展示图片
     */
    int getSubsDisplayImg(int seed);

    /**
     * 获取原价
     */
    String getOldPrice();

    /**
     * 获取价格
     *
     * @param isDiscount 是否使用折扣价
     */
    String getPrice(boolean isDiscount);

    /**
     * 获取折扣
     */
    int getDiscount();

    /**
     * 获取购买信息 {@link PurchaseInfo}
     */
    PurchaseInfo getPurchaseInfo();

    String getPriceCode();
}
