/*
 * Subscription popup settings: display type, hours between showings, how many times to show, and
 * the yearly and monthly products with their offer tags.
 */
package com.jalnoren.plugin.packmanager.data.bean;

import java.util.List;

public class SubsConfig {

    /**
     * 展示类型
     */
    public int showType = 1;

    /**
     * 展示时间间隔，单位小时
     * 默认3小时
     */
    public long displayInterval = 3;

    /**
     * 弹窗展示次数
     * 默认3次
     */
    public int showTimes = 3;

    /**
     * 年包
     */
    public ProductConfig yearConfig;

    /**
     * 月包
     */
    public ProductConfig monthConfig;

    public static class ProductConfig {
        public String productId;
        public List<String> offerTags;
    }

}
