/*
 * Holds subscription SKUs, feature switches and refresh settings, stored as one Gson JSON string
 * under the "common_net_config" key in AppSPUtil. create() returns the cached copy or, when there
 * is none, a fresh instance with Huawei international or Xiaomi defaults. update() takes a
 * FirebaseNetConfig and records analytics events for changed SKUs and for the filterLocalData
 * flag. It then copies four fields and saves the whole object, so fields it leaves alone keep
 * their cached or default values.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.utils.ChannelUtil;
import com.google.gson.Gson;

/**
 * common 网络配置
 */
public class CommonNetConfig {
    public String subs_month_google_sku;
    public String subs_year_google_sku;
    public int remoteConfig_update_interval;
    public boolean bannerVipBtnSwitch = false;
    public boolean mUnLockAllGame = false;
    public boolean gameAssetsSwitch = false;
    public boolean filterLocalData = false;
    public String limitedTimeFreeTrialCityList;
    public boolean googleUpdateSwitch = false;
    public String buglySwitch = "1";
    public boolean worldGameAutoStart = true;
    public boolean worldGameExitDialog = true;
    public double gameAssets_limitMemory;
    public int purchaseVerifySwitch = 0;//订单验证开关
    public int interstitialLoadingDisplayDays = -1;
    public boolean interstitialEnableLoadingEnd = false;


    /**
     * Channel defaults apply only when the cache string is missing or empty. A cached copy is
     * returned as stored, and keys absent from its JSON keep the initializers above because Gson
     * uses the no-argument constructor.
     */
    public static CommonNetConfig create() {
        CommonNetConfig result = null;

        String json = AppSPUtil.getInstance().getString("common_net_config", "");
        if (!TextUtils.isEmpty(json)) {
            //缓存中获取数据
            result = new Gson().fromJson(json, CommonNetConfig.class);
        }

        if (result == null) {
            result = new CommonNetConfig();
            if (ChannelUtil.isHuaweiInternational()) {//初始化华为渠道的默认值
                initHuaweiDefConfig(result);
            } else if (ChannelUtil.isXiaomi()) {//初始化小米渠道的默认值
                result.mUnLockAllGame = true;
            }
            result.limitedTimeFreeTrialCityList = null;
        }

        return result;
    }


    /**
     * 更新并保存
     *
     * @param remoteData 远程数据
     */
    public void update(FirebaseNetConfig remoteData) {
        if (remoteData == null) {
            return;
        }
        if (remoteData.subs_month_google_sku != null && !remoteData.subs_month_google_sku.equals(subs_month_google_sku)) {
            AiolosAnalytics.get()
                .recordEvent("0ebf7fc2-eb22-4863-82bf-ea37e0aeca44", remoteData.subs_month_google_sku);
        }
        if (remoteData.subs_year_google_sku != null && !remoteData.subs_year_google_sku.equals(subs_year_google_sku)) {
            AiolosAnalytics.get()
                .recordEvent("aa8287d4-e69d-495b-8949-a11d1aa13dfa", remoteData.subs_year_google_sku);
        }
        // Recorded whenever the remote flag is true, even though this method does not copy
        // filterLocalData.
        if (remoteData.filterLocalData) {
            AiolosAnalytics.get().recordEvent("b40f8e86-c330-4685-a615-ef523b9724a6");
        }
        subs_month_google_sku = remoteData.subs_month_google_sku;
        subs_year_google_sku = remoteData.subs_year_google_sku;
        remoteConfig_update_interval = remoteData.remoteConfig_update_interval;
        bannerVipBtnSwitch = remoteData.bannerVipBtnSwitch;
        save();
    }


    /**
     * 保存配置数据
     */
    public void save() {
        // Serializes every field, including those update() never touches, such as
        // purchaseVerifySwitch and the interstitial settings.
        String result = new Gson().toJson(this);
        AppSPUtil.getInstance().putString("common_net_config", result);
    }


    @Override
    public String toString() {
        return "CommonNetConfig{" +
                "subs_month_google_sku='" + subs_month_google_sku + '\'' +
                ", subs_year_google_sku='" + subs_year_google_sku + '\'' +
                ", remoteConfig_update_interval=" + remoteConfig_update_interval +
                ", bannerVipBtnSwitch=" + bannerVipBtnSwitch +
                ", unLockAllGame=" + mUnLockAllGame +
                ", gameAssetsSwitch=" + gameAssetsSwitch +
                ", worldGameAutoStart=" + worldGameAutoStart +
                ", worldGameExitDialog=" + worldGameExitDialog +
                '}';
    }


    //华为渠道的默认配置
    private static void initHuaweiDefConfig(CommonNetConfig result) {
        result.subs_month_google_sku = "subs_vip";  //月订阅SKU
        result.subs_year_google_sku = "subs_vip_year_1";  //年订阅SKU
        result.remoteConfig_update_interval = 900;  //远程配置更新间隔s
        result.bannerVipBtnSwitch = false;  //横幅VIP按钮开关
        result.mUnLockAllGame = true;  //解锁全部游戏
        result.gameAssetsSwitch = false;  //游戏资源开关
        result.worldGameAutoStart = true;  //true 创建游戏自动进入   false 创建游戏手动进入
        result.worldGameExitDialog = true;  //true 退出游戏显示对话框  false 退出游戏直接退出
    }


}
