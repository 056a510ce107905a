/*
 * Holds the ad switches and limits, stored as one Gson JSON string under the "common_ad_config"
 * key in AppSPUtil. create() restores the cached copy or builds defaults, with its own default set
 * for Huawei international builds. update() copies the fields from a FirebaseAdConfig and writes
 * the whole object back through save(). updateDisableAdThreadHandler() only changes memory, so
 * that flag is stored only when a later save() or update() runs.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.utils.ChannelUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * common广告相关开关
 */
public class CommonAdConfig {
    /**
     * True only for an instance rebuilt from the cache in create(); save() serializes it along
     * with the public fields.
     */
    private boolean isInit = false;//是否从缓存初始化
    public boolean rewardSwitch = true;//激励视频功能开关
    public boolean bannerSwitch = true;//横幅广告功能开关
    public boolean openScreenSwitch;//开屏广告功能开关
    public int reward_min_app_start_times;//至少运行多少次后出视频
    public int reward_max_show_time_daily;//每天最多出多少次视频
    public int reward_verify_interval_minute;
    public int reward_verify_type;
    public int banner_interval_seconds_change;//横幅刷新时间间隔
    public int unified_native_ad_type;//原生广告(含横幅)类型
    public boolean disable_ad_thread_handler = false;//禁用广告内部处理器


    /**
     * Keys missing from the stored JSON keep the initializer values above, because Gson builds the
     * object through the no-argument constructor. An empty or absent cache string leads to a fresh
     * instance instead.
     */
    public static CommonAdConfig create() {
        CommonAdConfig result = null;

        String json = AppSPUtil.getInstance().getString("common_ad_config", "");
        if (!TextUtils.isEmpty(json)) {
            //缓存中获取数据
            result = new Gson().fromJson(json, CommonAdConfig.class);
            result.isInit = true;
        }

        if (result == null) {
            result = new CommonAdConfig();
            if (ChannelUtil.isHuaweiInternational()) {//初始化华为渠道的默认值
                initHuaweiDefConfig(result);
            }

        }

        return result;
    }

    public boolean isInit() {
        return isInit;
    }


    /**
     * 更新并保存
     *
     * @param remoteData 远程数据
     */
    public void update(FirebaseAdConfig remoteData) {
        if (remoteData == null) {
            return;
        }
        rewardSwitch = remoteData.rewardSwitch;
        bannerSwitch = remoteData.bannerSwitch;
        openScreenSwitch = remoteData.openScreenSwitch;
        reward_min_app_start_times = remoteData.reward_min_app_start_times;
        reward_max_show_time_daily = remoteData.reward_max_show_time_daily;
        banner_interval_seconds_change = remoteData.banner_interval_seconds_change;
        unified_native_ad_type = remoteData.unified_native_ad_type;

        LogUtil.i("CommonAdConfig", toString());
        save();
    }

    public void updateDisableAdThreadHandler(boolean disableAdThreadHandler) {
        disable_ad_thread_handler = disableAdThreadHandler;
    }


    /**
     * 保存配置数据
     */
    public void save() {
        // Writes the full object, so a later create() returns exactly these values with isInit set
        // true.
        String result = new Gson().toJson(this);
        AppSPUtil.getInstance().putString("common_ad_config", result);
    }

    @Override
    public String toString() {
        return "CommonAdConfig{" +
                ", isInit=" + isInit +
                ", rewardSwitch=" + rewardSwitch +
                ", bannerSwitch=" + bannerSwitch +
                ", reward_min_app_start_times=" + reward_min_app_start_times +
                ", reward_max_show_time_daily=" + reward_max_show_time_daily +
                ", banner_interval_seconds_change=" + banner_interval_seconds_change +
                ", unified_native_ad_type=" + unified_native_ad_type +
                ", disable_ad_thread_handler=" + disable_ad_thread_handler +
                '}';
    }


    //华为渠道的默认配置
    private static void initHuaweiDefConfig(CommonAdConfig result) {

        // The first three assignments repeat the initializer values; the two counts and the
        // 60-second banner interval are what differ from a plain new instance.
        result.rewardSwitch = true;  //激励视频功能开关
        result.bannerSwitch = true;  //横幅广告功能开关
        result.openScreenSwitch = false;  //开屏广告功能开关
        result.reward_min_app_start_times = 2;  //至少运行多少次后出视频
        result.reward_max_show_time_daily = 10;  //每天最多出多少次视频
        result.banner_interval_seconds_change = 60;  //横幅刷新时间间隔
    }
}
