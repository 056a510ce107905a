package com.jalnoren.bean;

/**
 * 远程配置 common_config 的 JSON
 */
public class FirebaseNetConfig {
    public String subs_month_google_sku;
    public String subs_year_google_sku;
    public int remoteConfig_update_interval;
    public boolean bannerVipBtnSwitch;
    /**
     * 为 true 时不再使用本地缓存的配置
     */
    public boolean filterLocalData;
}
