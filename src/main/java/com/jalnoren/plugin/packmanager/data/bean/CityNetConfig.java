/*
 * Keeps city settings that can be tuned remotely: the default city, how locked pack buildings
 * open, trial play limits, subscription and new-city guide settings, a home animation switch, a
 * download view switch and a city order. create restores the last saved copy from AppSPUtil
 * storage under LOCAL_KEY, or falls back to the field defaults. update pulls each value from
 * FirebaseRemoteConfigManager, normalizes it and then calls save, which writes the whole object
 * back as JSON. Most getters pass values through, narrowing long fields to int or turning the
 * 1-based city index into a 0-based one.
 */
package com.jalnoren.plugin.packmanager.data.bean;

import android.text.TextUtils;

import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.managers.FirebaseRemoteConfigManager;
import com.jalnoren.purchase.BillingManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CityNetConfig {

    private static final String TAG = "CityNetConfig";

    /**
     * The storage key shared by create and save, so both use the same serialized copy.
     */
    public static final String LOCAL_KEY = "city_net_config";
    private static final String FB_KEY_DEFAULT_CITY_INDEX = "newbie_init_city_index";
    private static final String FB_KEY_LOCK_BUILDING_OPEN_TYPE = "tap_lock_building_goto_type";

    private static final String FB_KEY_TRY_PLAY_COUNT = "try_play_count";
    private static final String FB_KEY_TRY_PLAY_TIME = "try_play_time";

    private static final String FB_KEY_TRY_PLAY_TYPE = "try_play_type";

    private static final String FB_KEY_SUBS_CONFIG = "subs_config"; //订阅配置
    private static final String FB_KEY_CITY_ORDER = "city_order"; //城市码排序

    private static final String FB_KEY_HOME_ANI_SWITCH = "home_ani_switch"; //首页建筑动画开关

    private static final String FB_KEY_NEW_CITY_GUIDE_CONFIG = "new_city_guide_config"; //新城市引导配置

    private static final String FB_KEY_DOWNLOAD_VIEW_SWITCH = "download_view_switch"; //下载界面开关

    /**
     * Description：默认解锁城市在城市列表的序号,1-表示第一个城市
     */
    public long defaultCityIndex = 1;

    /**
     * Description：打开上锁子包建筑的方式
     * 2 - 直接打开
     */
    public long lockBuildingOpenType = 1;

    //try play count
    public long tryPlayCount = 3;

    //try play time
    public long tryPlayTime = TimeUnit.MINUTES.toSeconds(3);

    /**
     * 试玩类型，有效值1-3
     */
    public long tryPlayType = 2;

    /**
     * Starts as a default object, so the delegating getters can read it on a freshly constructed
     * config.
     */
    public SubsConfig subsConfig = new SubsConfig();

    public NewCityGuideConfig newCityGuideConfig = new NewCityGuideConfig();

    public boolean homeAniSwitch = true; //首页建筑动画开关

    public boolean downloadViewSwitch = false; //下载城市界面开关

    /**
     * Stays null until update parses the remote order, and a failed parse keeps the previous list.
     */
    public List<String> cityOrder; //城市码排序

    public static CityNetConfig create() {
        CityNetConfig config = null;
        // An empty stored string skips parsing, and a parse that returns null also falls back to a
        // new object with the field defaults.
        String json = AppSPUtil.getInstance().getString(LOCAL_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            config = JsonUtil.fromJson(json, CityNetConfig.class);
        }
        if (config == null) {
            config = new CityNetConfig();
        }
        return config;
    }

    /**
     * 读取城市排序json 并解析
     */
    private void handleCityOrderJson(){
        String jsonStr = FirebaseRemoteConfigManager.getInstance().getStringConfig(FB_KEY_CITY_ORDER);
        try {
            // Any Throwable, including a malformed-JSON error, is caught and printed, and
            // cityOrder keeps its earlier value.
            cityOrder = (List<String>) JsonUtil.fromJson(jsonStr, new TypeToken<List<String>>() {}.getType());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载城市界面开关
     */
    public boolean downloadViewEnable() {
        return downloadViewSwitch;
    }

    public long getCitySubsDisplayInterval() {
        return subsConfig.displayInterval;
    }

    public int getCitySubsShowTimes() {
        return subsConfig.showTimes;
    }

    /**
     * 获取默认解锁城市的序号(下标值0开始)
     *
     * @return defaultCityIndex
     */
    public int getDefaultCityIndex() {
        // Converts the stored 1-based position to a 0-based index: 3 becomes 2, and a stored 0 or
        // negative value clamps to 0.
        int index = (int) (defaultCityIndex - 1);
        if (index < 0) {
            index = 0;
        }
        return index;
    }

    public long getLockBuildingOpenType() {
        return lockBuildingOpenType;
    }

    public int getNewCityGuideCount() {
        return (int) newCityGuideConfig.showCount;
    }

    public int getNewCityGuideType() {
        return (int) newCityGuideConfig.showType;
    }

    public SubsConfig.ProductConfig getSubsMonthConfig() {
        return subsConfig.monthConfig;
    }

    public int getSubsShowType() {
        return subsConfig.showType;
    }

    public SubsConfig.ProductConfig getSubsYearConfig() {
        return subsConfig.yearConfig;
    }

    public int getTryPlayCount() {
        return (int) tryPlayCount;
    }

    /**
     * 获取试玩类型
     */
    public int getTryPlayType(){
        LogUtil.printBorder().e(TAG,"当前试玩类型:" + tryPlayType);
        return (int) tryPlayType;
    }

    public boolean homeAniEnable() {
        return homeAniSwitch;
    }

    public boolean isLockBuildingOpenDirect() {
        // Only the value 2 means open directly; the default of 1 and every other value do not.
        return getLockBuildingOpenType() == 2;
    }

    public void save() {
        // Gson writes every non-static, non-transient field, including the nested configs and
        // cityOrder; static constants such as the keys are not stored.
        String config = new Gson().toJson(this);
        AppSPUtil.getInstance().putString(LOCAL_KEY, config);
    }

    /**
     * 设置默认城市解锁的城市的序号
     *
     * @param index 城市序号 1-表示第一个城市
     */
    public void setDefaultCityIndex(long index) {
        // Values of 1 or less, including a remote 0 or a negative number, are stored as 1, the
        // first city.
        if (index <= 1) {
            this.defaultCityIndex = 1;
        } else {
            this.defaultCityIndex = index;
        }
        LogUtil.printBorder().e(TAG,"默认城市位置更新:" + defaultCityIndex);
    }

    /**
     * Description：设置得到锁住子包建筑的打开方式
     * Param:
     * *index :
     */
    public void setLockBuildingOpenType(long index) {
        this.lockBuildingOpenType = index;
        LogUtil.printBorder().e(TAG,"上锁子包打开方式更新:" + lockBuildingOpenType);
    }

    /**
     * 更新firebase配置
     */
    public void update() {
        // The index and the open type go through their setters, which clamp and log them; the
        // trial values are assigned raw and normalized below.
        setDefaultCityIndex(FirebaseRemoteConfigManager.getInstance()
                .getLongConfig(FB_KEY_DEFAULT_CITY_INDEX));

        setLockBuildingOpenType(FirebaseRemoteConfigManager.getInstance()
                .getLongConfig(FB_KEY_LOCK_BUILDING_OPEN_TYPE));

        tryPlayCount = FirebaseRemoteConfigManager.getInstance()
                .getLongConfig(FB_KEY_TRY_PLAY_COUNT);

        tryPlayTime = FirebaseRemoteConfigManager.getInstance()
                .getLongConfig(FB_KEY_TRY_PLAY_TIME);

        tryPlayType = FirebaseRemoteConfigManager.getInstance()
                .getLongConfig(FB_KEY_TRY_PLAY_TYPE);

        // Trial time is held to at least 30 seconds: a remote value of 10 becomes 30, while 120
        // stays 120.
        if (tryPlayTime < 30) {
            tryPlayTime = 30;
        }

        // A trial type outside 1 to 3, such as 0 or 5, falls back to 2, the field default.
        if(tryPlayType > 3 || tryPlayType < 1){
            tryPlayType = 2;
        }

        try {
            String subsJson = FirebaseRemoteConfigManager.getInstance().getStringConfig(FB_KEY_SUBS_CONFIG);
            // An empty remote string resets the subscription config to defaults; otherwise the
            // parsed JSON replaces it, and billing is refreshed only when that parse did not
            // throw.
            if (TextUtils.isEmpty(subsJson)) {
                subsConfig = new SubsConfig();
            } else {
                subsConfig = JsonUtil.fromJson(subsJson, SubsConfig.class);
                BillingManager.getInstance().refreshBilling();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the parse throws, the previous subsConfig stays; a null parse result is replaced
        // here by defaults.
        if (subsConfig == null) {
            subsConfig = new SubsConfig();
        }

        homeAniSwitch = FirebaseRemoteConfigManager.getInstance().getBooleanConfig(FB_KEY_HOME_ANI_SWITCH);
        downloadViewSwitch = FirebaseRemoteConfigManager.getInstance().getBooleanConfig(FB_KEY_DOWNLOAD_VIEW_SWITCH);

        try {
            String cityGuideJson = FirebaseRemoteConfigManager.getInstance().getStringConfig(FB_KEY_NEW_CITY_GUIDE_CONFIG);
            if (TextUtils.isEmpty(cityGuideJson)) {
                newCityGuideConfig = new NewCityGuideConfig();
            } else {
                newCityGuideConfig = JsonUtil.fromJson(cityGuideJson, NewCityGuideConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same pattern as the subscription config: a parse that throws keeps the old guide config,
        // and a null result is replaced by defaults.
        if(newCityGuideConfig == null){
            newCityGuideConfig = new NewCityGuideConfig();
        }

        handleCityOrderJson();

        // Saving last stores every value just normalized, so the next create starts from them even
        // before update runs again.
        save();
    }
}
