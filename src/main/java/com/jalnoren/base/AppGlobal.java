/*
 * Holds process-wide state in static fields: a key-value map with typed setters and getters,
 * switches for membership and ad removal, subscription SKUs with their purchase info, and a list
 * of game activity class names. Values written through set, setLong, setInt and the other setters
 * live only in the in-memory map. Each typed getter casts the stored object back and returns its
 * default when the key is absent or holds a different boxed type. The unlock and close-ad switches
 * are plain boolean entries in that map, and the non-forced setters only change them while they
 * are false, so clearing them takes a forced call such as cleanUnLockSwitch. Persistent VIP state
 * is kept through AppSPUtil and Once, while isWorldVip, isJalnorenVip and closeAd read the
 * switches back.
 */
package com.jalnoren.base;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.CommonAdConfig;
import com.jalnoren.bean.CommonNetConfig;
import com.jalnoren.bean.PurchaseInfo;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jonathanfinerty.once.Once;

public class AppGlobal {

    /**
     * Key names for the typed accessors below; this class itself only uses APP_START_TIME,
     * UNLOCK_SWITCH, CLOSE_AD_SWITCH, GAME_CONFIG_KEY and GAME_CONFIG.
     */
    public interface GlobalKey {
        String APP_START_TIME = "GLOBAL_APP_START_TIME";//app启动时间
        String GAME_START_TIME = "GLOBAL_GAME_START_TIME";//进入游戏的时间
        String GAME_END_TIME = "GLOBAL_GAME_END_TIME";//退出游戏的时间
        String GAME_CUR_ID = "GLOBAL_GAME_CUR_ID";//当前游戏的ID
        String RECOMMEND_DATA_ID = "GLOBAL_RECOMMEND_DATA_ID";//推荐模块的id
        String RECOMMEND_DATA_KEY = "GLOBAL_RECOMMEND_DATA_KEY";//推荐模块的key
        String RECOMMEND_CLASSIFY_ID = "GLOBAL_RECOMMEND_CLASSIFY_ID";//进入游戏的推荐模块id
        String CODE_EXCHANGE_SUCCESS = "GLOBAL_CODE_EXCHANGE_SUCCESS";//兑换码兑换成功
        String UNLOCK_SWITCH = "GLOBAL_UNLOCK_SWITCH";
        String CLOSE_AD_SWITCH = "GLOBAL_CLOSE_AD_SWITCH";
        String LAST_DOWNLOAD_PACK_NAME = "GLOBAL_LAST_DOWNLOAD_PACK_NAME";//最后一次下载的包名
        String AD_REWARD_LOADED_TIME = "GLOBAL_AD_REWARD_LOADED_TIME";//广告奖励视频加载时间
        String GAME_STATE = "GLOBAL_GAME_STATE";//当前游戏状态
        String GAME_CONFIG_KEY = "GLOBAL_GAME_CONFIG_KEY";
        String GAME_CONFIG = "GLOBAL_GAME_CONFIG";
        String AppGlobal_Key_Classify_Selected = "WorldDataManager.AppGlobal_Key_Classify_Selected";//某个分类游戏被选中运行
    }


    /**
     * Backing store for every typed accessor, holding one value per key whatever its type:
     * setInt(k, 1) followed by setString(k, "a") replaces the Integer with the String.
     */
    private static Map<String, Object> params = new HashMap<>();
    public static Map<String, PurchaseInfo> subsInfoMap = new HashMap<>();//key：订阅id value:订阅信息
    /**
     * Set to true by subscribeSuccess when the user was not yet a world VIP, and never reset
     * within this class.
     */
    public static boolean startUnLockAni = false;
    public static boolean enableTemporaryLock = false;
    public static boolean hasGPInit = false;

    public static boolean autoOpenGame = true;//点击角标时是否自动打开游戏
    public static boolean needRefreshData = false;//本轮是否需要数据刷新
    public static boolean isIntoWelcomeScene = false;//是否进入开屏页面
    public static boolean mainRecyclerViewCanScroll = true;//主页分类是否可以滑动
    public static boolean disableMainRecyclerViewTouch = false;//主页分类是否禁用点击
    public static boolean hasMain = false; //首页是否准备就绪

    /**
     * Holds exact class names from addGameActivity; duplicates are kept and nothing is ever
     * removed.
     */
    private static List<String> gameActivityNameList = new ArrayList<>();//游戏的名称集合

    public static String World_Main_BGM = "/world_main_bg_music.ogg";
    public static String World_Main_BGM_ZH = "/world_main_bg_music.ogg";

    public static CommonAdConfig adConfig = CommonAdConfig.create();
    public static CommonNetConfig commonConfig = CommonNetConfig.create();

    /**
     * Until this runs, getLong(APP_START_TIME) returns 0 because the key is absent.
     */
    public static void initSet() {
        setLong(GlobalKey.APP_START_TIME, System.currentTimeMillis());//记录应用启动时间
    }

    @IPCAnnotation
    public static void set(String key, Object value) {
        LogUtil.e("AppGlobal", "set " + key + " " + value);
        params.put(key, value);
    }

    @IPCAnnotation
    public static Object get(String key) {
        return params.get(key);
    }

    @IPCAnnotation
    public static void setLong(String key, long value) {
        params.put(key, value);
    }

    @IPCAnnotation
    public static long getLong(String key) {
        return getLong(key, 0);
    }

    @IPCAnnotation
    public static long getLong(String key, long defaultValue) {
        long result = defaultValue;
        try {
            // Casting Object to long unboxes through Long: a missing key yields null and a
            // NullPointerException, and a stored Integer yields a ClassCastException, so
            // getLong(k) after setInt(k, 5) returns the default, not 5.
            return (long) params.get(key);
        } catch (Exception e) {
            // 未存值或类型不符时返回默认值
        }
        return result;
    }

    @IPCAnnotation
    public static void setInt(String key, int value) {
        params.put(key, value);
    }

    @IPCAnnotation
    public static int getInt(String key) {
        return getInt(key, 0);
    }

    @IPCAnnotation
    public static int getInt(String key, int defaultValue) {
        int result = defaultValue;
        try {
            // Same rule as getLong: only a stored Integer comes back, while a Long or an absent
            // key falls back to defaultValue.
            return (int) params.get(key);
        } catch (Exception e) {
            // 未存值或类型不符时返回默认值
        }
        return result;
    }

    @IPCAnnotation
    public static void setFloat(String key, float value) {
        params.put(key, value);
    }

    @IPCAnnotation
    public static float getFloat(String key) {
        return getFloat(key, 0f);
    }

    @IPCAnnotation
    public static float getFloat(String key, float defaultValue) {
        float result = defaultValue;
        try {
            // A value stored with setDouble is a Double, fails this cast and returns defaultValue,
            // and the same holds the other way round in getDouble.
            return (float) params.get(key);
        } catch (Exception e) {
            // 未存值或类型不符时返回默认值
        }
        return result;
    }

    @IPCAnnotation
    public static void setDouble(String key, double value) {
        params.put(key, value);
    }

    @IPCAnnotation
    public static double getDouble(String key) {
        return getDouble(key, 0d);
    }

    @IPCAnnotation
    public static double getDouble(String key, double defaultValue) {
        double result = defaultValue;
        try {
            return (double) params.get(key);
        } catch (Exception e) {
            // 未存值或类型不符时返回默认值
        }
        return result;
    }


    @IPCAnnotation
    public static void setString(String key, String value) {
        params.put(key, value);
    }


    @IPCAnnotation
    public static String getString(String key) {
        return getString(key, null);
    }

    /**
     * 获取本地String
     *
     * @param key          String 本地存储索引
     * @param defaultValue String 没取到值
     */
    @IPCAnnotation
    public static String getString(String key, String defaultValue) {
        String result = defaultValue;
        try {
            // containsKey separates absent from stored null: setString(k, null) then getString(k,
            // "x") returns null, while a key never set returns "x".
            if (params.containsKey(key)) {
                return (String) params.get(key);
            }
        } catch (Exception e) {
            // 类型不符时返回默认值
        }
        return result;
    }

    /**
     * 存储本地boolean值
     *
     * @param key   String 本地存储索引
     * @param value boolean
     */
    @IPCAnnotation
    public static void setBoolean(String key, boolean value) {
        params.put(key, value);
    }

    /**
     * 获取本地boolean值
     *
     * @param key String 本地存储索引
     */
    @IPCAnnotation
    public static boolean getBoolean(String key) {
        boolean result = false;
        try {
            // A missing key unboxes null and lands in the catch, so a switch that was never set
            // reads as false.
            return (boolean) params.get(key);
        } catch (Exception e) {
            // 未存值或类型不符时返回false
        }
        return result;
    }

    public static void remove(String key) {
        try {
            params.remove(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @IPCAnnotation
    public static void setUnLockSwitch(boolean value) {
        setUnLockSwitch(value, false);
    }

    public static void setUnLockSwitch(boolean value, boolean forcibly) {
        LogUtil.e("Test555", "setUnLockSwitch:" + value);
        //如果不是要强制设置，且当前已经为解锁状态了，那就直接不进行设值
        if (!forcibly && getBoolean(GlobalKey.UNLOCK_SWITCH)) {
            // Once the switch is true, a non-forced call cannot turn it off:
            // setUnLockSwitch(false) returns here and the value stays true, and only
            // setUnLockSwitch(false, true) clears it.
            return;
        }
        setBoolean(GlobalKey.UNLOCK_SWITCH, value);
    }

    /**
     * 开启或关闭世界分类的会员
     */
    public static void setWorldVip(boolean isVip) {
        if (isVip) {//会员时
            // Becoming a VIP clears the expire mark even when the cached flag already equals true.
            Once.clearDone("world.vip.expire");
        }
        // Compares against the persisted flag, not the in-memory switch, so in a new process,
        // where params starts empty, a matching cached value still takes the non-forced branch
        // below.
        if (AppSPUtil.getInstance().getBoolean("common_is_world_vip", false) != isVip) {//当前缓存不是我们期望的
            //保存下来
            AppSPUtil.getInstance().putBoolean("common_is_world_vip", isVip);
            if (!isVip) {//如果是非会员 标记会员过期已处理
                Once.clearAndMarkDone("world.vip.expire");
            }
            // The unlock switch is forced so that a change to non-VIP does clear it, while
            // setCloseAdSwitch here uses the non-forced path and leaves a true close-ad value in
            // place.
            AppGlobal.setUnLockSwitch(isVip, true);//设置到全局
            AppGlobal.setCloseAdSwitch(isVip);//同时设置广告开关
        } else {//跟现在一样
            // Cached value already matches: the non-forced setters only raise switches to true, so
            // with isVip false they leave any true switch unchanged.
            AppGlobal.setUnLockSwitch(isVip);//设置到全局
            AppGlobal.setCloseAdSwitch(isVip);//同时设置广告开关
        }
    }

    /**
     * 清除世界语言的会员设置
     */
    public static void cleanUnLockSwitch() {
        LogUtil.e("Test555", "cleanUnLockSwitch");
        //存储会员信息
        AppSPUtil.getInstance().putBoolean("common_is_world_vip", false);
        // Both switches are forced because the non-forced setters cannot lower a value that is
        // already true.
        AppGlobal.setUnLockSwitch(false, true);
        AppGlobal.setCloseAdSwitch(false, true);
        //把会员过期once移除
        Once.clearDone("world.vip.expire");
    }

    @IPCAnnotation
    public static void setCloseAdSwitch(boolean value) {
        setCloseAdSwitch(value, false);
    }

    public static void setCloseAdSwitch(boolean value, boolean forcibly) {
        //如果不是要强制设置，且当前已经关闭广告状态了，那就直接不进行设值
        if (!forcibly && getBoolean(GlobalKey.CLOSE_AD_SWITCH)) {
            return;
        }
        setBoolean(GlobalKey.CLOSE_AD_SWITCH, value);
    }

    /**
     * 订阅成功或者已经订阅成功 解锁游戏 关闭广告
     */
    public static void subscribeSuccess() {
        // Checked before the switches are set so the animation flag reflects the state before this
        // subscription; on the international app, AccountPao membership alone already counts as
        // VIP.
        if (!isWorldVip()) {
            //未解锁过 播放解锁动画
            AppGlobal.startUnLockAni = true;
        }
        //解锁并关闭广告
        AppGlobal.setUnLockSwitch(true);
        AppGlobal.setCloseAdSwitch(true);
    }

    /**
     * 是否是世界语言的VIP
     */
    public static boolean isWorldVip() {
        // International builds accept either the local switch or account membership; other builds
        // need both a login and the switch.
        if (ApkUtil.isInternationalApp()) {
            return AppGlobal.getBoolean(GlobalKey.UNLOCK_SWITCH) || AccountPao.isMembers();
        } else {
            return AccountPao.isLogin() && AppGlobal.getBoolean(GlobalKey.UNLOCK_SWITCH);
        }
    }

    /**
     * 是否是宝宝巴士的VIP
     */
    public static boolean isJalnorenVip() {
        return AppGlobal.getBoolean(GlobalKey.CLOSE_AD_SWITCH);
    }

    /**
     * 是否去除广告
     */
    public static boolean closeAd() {
        // True if either path grants it; for example, CLOSE_AD_SWITCH true alone removes ads even
        // when isWorldVip is false.
        return isJalnorenVip() || isWorldVip();
    }

    @IPCAnnotation
    public static void setGameConfig(String gameKey, String gameConfig) {
        // Both values are stored under fixed keys, so each call replaces the previous key and
        // config pair.
        AppGlobal.setString(GlobalKey.GAME_CONFIG_KEY, gameKey);
        AppGlobal.setString(GlobalKey.GAME_CONFIG, gameConfig);
    }

    @IPCAnnotation
    public static String getGameKey() {
        return getString(GlobalKey.GAME_CONFIG_KEY);
    }

    @IPCAnnotation
    public static String getGameConfig() {
        return getString(GlobalKey.GAME_CONFIG);
    }
    //====== 管理订阅逻辑 =====

    /**
     * 获取月vip订阅的sku
     */
    private static final String DEFAULT_MONTH_SKU = "subs_vip";

    public static String getMonthSku() {
        String sku = AppGlobal.commonConfig.subs_month_google_sku;
        // TextUtils.isEmpty treats null and empty alike, so a missing configured SKU falls back to
        // DEFAULT_MONTH_SKU.
        if (TextUtils.isEmpty(sku)) {
            sku = DEFAULT_MONTH_SKU;
        }
        return sku;
    }

    /**
     * 获取年vip订阅的sku
     */
    private static final String DEFAULT_YEAR_SKU = "subs_vip_year_1";

    public static String getYearSku() {
        String sku = AppGlobal.commonConfig.subs_year_google_sku;
        if (TextUtils.isEmpty(sku)) {
            sku = DEFAULT_YEAR_SKU;
        }
        return sku;
    }

    /**
     * 获取google play订阅信息
     */
    public static PurchaseInfo getMonthSubsInfo() {
        // Returns null when no purchase info has been put under the current SKU, including when
        // the configured SKU differs from the one used as the map key.
        return subsInfoMap.get(getMonthSku());
    }

    /**
     * 获取google play订阅信息
     */
    public static PurchaseInfo getYearSubsInfo() {
        return subsInfoMap.get(getYearSku());
    }

    //======= 订阅逻辑结束==========

    //是否显示过期游戏
    public static boolean showExpiredGame() {
        if (ApkUtil.isInternationalApp()) {
            return true;
        }

        return false;
    }

    public static String getMainActivityName() {
        return App.getMainActivityName();
    }

    public static boolean isMainActivity(Activity activity) {
        return App.isMainActivity(activity);
    }


    public static void addGameActivity(String activityName) {
        gameActivityNameList.add(activityName);
    }

    /**
     * Matches the runtime class name exactly, so a subclass of a registered activity is not
     * recognised here, unlike in the substring check of the String overload.
     */
    public static boolean isGameActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        String activityName = activity.getClass().getName();
        return gameActivityNameList.contains(activityName);
    }

    /**
     * 是否是游戏Activity
     *
     * @param activityName 当前Activity名称
     */
    public static boolean isGameActivity(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        //名称中包含任一已登记的游戏Activity名即视为游戏Activity
        for (String gameActivityName : gameActivityNameList) {
            // Substring test: a name such as com.a.GameActivity$Inner matches a registered
            // com.a.GameActivity, and an empty registered name would match any non-empty input.
            if (activityName.contains(gameActivityName)) {
                return true;
            }
        }
        return false;

    }

    public static String getWorldMainBGM() {
        // Both paths are public non-final fields, chosen by build type on each call.
        if (ApkUtil.isInternationalApp()) {
            return World_Main_BGM;
        } else {
            return World_Main_BGM_ZH;
        }
    }

    /**
     * 是否需要限制游戏资源
     */
    public static boolean needLimitGameAssets() {
        // A limit of zero or less turns the check off; otherwise the configured limit is
        // multiplied by 1024 three times and devices whose total memory is at or below that value
        // are limited.
        return AppGlobal.commonConfig.gameAssets_limitMemory > 0 && UIUtil.getTotalMemory() <= AppGlobal.commonConfig.gameAssets_limitMemory * 1024 * 1024 * 1024;
    }

    //标记是否在游戏内部
    private static boolean mIsInGame;

    @IPCAnnotation
    public static boolean isInGame() {
        // A plain static field kept apart from params, so get and getBoolean never see it.
        return mIsInGame;
    }

    @IPCAnnotation
    public static void setIsInGame(boolean isIn) {
        mIsInGame = isIn;
    }
}
