/*
 * Carries the ad switches fetched from Firebase. CommonAdConfig.update() copies each of these
 * seven fields into the stored config. Any field nothing sets stays false or 0, not
 * CommonAdConfig's true defaults.
 */
package com.jalnoren.bean;

/**
 * common广告相关开关 Firebase下载数据
 */
public class FirebaseAdConfig {
    public boolean rewardSwitch;//激励视频功能开关
    public boolean bannerSwitch;//横幅广告功能开关
    public boolean openScreenSwitch;//开屏广告功能开关
    public int reward_min_app_start_times;//至少运行多少次后出视频
    public int reward_max_show_time_daily;//每天最多出多少次视频
    public int banner_interval_seconds_change;//横幅刷新时间间隔
    public int unified_native_ad_type;//原生广告(含横幅)类型


    /**
     * Unlike CommonAdConfig.toString(), this lists every field of the class.
     */
    @Override
    public String toString() {
        return "FirebaseAdConfig{" +
                "rewardSwitch=" + rewardSwitch +
                ", bannerSwitch=" + bannerSwitch +
                ", openScreenSwitch=" + openScreenSwitch +
                ", reward_min_app_start_times=" + reward_min_app_start_times +
                ", reward_max_show_time_daily=" + reward_max_show_time_daily +
                ", banner_interval_seconds_change=" + banner_interval_seconds_change +
                ", unified_native_ad_type=" + unified_native_ad_type +
                '}';
    }
}
