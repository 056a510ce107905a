/*
 * Singleton wrapper around FirebaseRemoteConfig. initFirebase sets the minimum fetch interval and
 * the XML defaults. fetchConfig then fetches and activates values and, through ThreadManager,
 * copies each value into the shared AppGlobal config objects and persists them. After that it
 * marks the helper loaded, posts an RxBus event and notifies the single ConfigLoadCallback. Every
 * read goes through cityKey, so the remote keys carry a prefix and, in debug, a suffix. The loaded
 * flag and the callback are read and written under the instance lock. As a result, a callback set
 * before or after a successful load is not missed.
 */
package com.jalnoren.plugin.remoteconfig;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.bean.CommonNetConfig;
import com.jalnoren.bean.FirebaseAdConfig;
import com.jalnoren.bean.FirebaseNetConfig;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.Map;

import jonathanfinerty.once.Once;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigHelper {
    public static final String TAG = "RemoteConfig";
    /**
     * Prefix that cityKey joins to every key with an underscore.
     */
    private static final String cityPrefix = "city";
    /**
     * Static and null until initFirebase runs. The getters treat null as "not initialized" and
     * return fallbacks.
     */
    static FirebaseRemoteConfig firebaseConfig;
    private static RemoteConfigHelper instance = new RemoteConfigHelper();
    /**
     * Volatile so isLoaded can read it without the lock. It is set only on a successful fetch and
     * is never reset.
     */
    private volatile boolean loaded = false;
    /**
     * Only one callback is held; each setCallback replaces the previous one.
     */
    private ConfigLoadCallback callback;


    /**
     * 游戏内资源是否开启内存限制
     */
    private void updateGameAssetsLimit() {
        try {
            double gameAssets_limit_memory = getDouble("gameAssets_limit_memory");
            LogUtil.e(TAG, "remoteConfig 更新数据 gameAssets_limit_memory：" + gameAssets_limit_memory);
            AppGlobal.commonConfig.gameAssets_limitMemory = gameAssets_limit_memory;
            // The event label is chosen by needLimitGameAssets after the assignment above, so it
            // reflects the newly fetched limit.
            AnalysisManager.recordEvent("U540F3AB0_1B82_6393_98EF_5D324B56EC47", AppGlobal.needLimitGameAssets() ? "关闭" : "开启");

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否在指定地区开启限时免费品
     */
    private void updateLimitedTimeFreeTrial() {
        try {
            String gameAssets_limit_memory = getString("limited_time_free_trial");
            LogUtil.e(TAG, "remoteConfig 更新数据 limited_time_free_trial：" + gameAssets_limit_memory);
            AppGlobal.commonConfig.limitedTimeFreeTrialCityList = gameAssets_limit_memory;

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付校验开关
     */
    private void updatePurchaseVerifySwitch() {
        try {
            long purchase_verify_switch = (long) getLong("purchase_verify_switch");
            LogUtil.e(TAG, "remoteConfig 更新数据 purchase_verify_switch：" + purchase_verify_switch);
            // The narrowing cast keeps only the low 32 bits, so this switch is expected to be a
            // small integer such as 0 or 1.
            AppGlobal.commonConfig.purchaseVerifySwitch = (int) purchase_verify_switch;

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void applyAllConfigs() {
        // Each updater writes fields on AppGlobal.commonConfig or AppGlobal.adConfig and catches
        // its own parse exception. A malformed JSON value under one key is logged, and the other
        // keys are still applied.
        updateAdConfig();  // 更新广告配置
        updateCommonConfig(); // 更新常规的参数
        updateUnlockAllGame(); // 是否解锁所有游戏
        updateGameAssetsSwitch(); // 更新下载的游戏资源是否开启
        updateGameAutoStart(); // 是否自动开始游戏
        updateGoogleUpdateSwitch(); // 更新Google更新开关
        updateGameAssetsLimit(); // 游戏内的资源是否开启内存限制
        updateBuglySwitch(); //bugly是否开启
        updateLimitedTimeFreeTrial(); //是否在指定地区开启限时免费品
        updatePurchaseVerifySwitch(); //支付校验开关
        updateInterstitialConfig(); // 插页广告配置
        updateAdThreadHandler();//广告线程是否启用

        // Persists every commonConfig field set above in one save, after all updaters have run.
        AppGlobal.commonConfig.save();

    }

    /**
     * 更新game_assets_switch
     */
    private void updateGameAssetsSwitch() {
        try {
            boolean game_assets_switch = getBoolean("game_assets_switch");
            LogUtil.e(TAG, "remoteConfig 更新数据 game_assets_switch：" + game_assets_switch);
            AppGlobal.commonConfig.gameAssetsSwitch = game_assets_switch;
            AnalysisManager.recordEvent(WorldCommonAnalyticsManager.GAME_ASSETS_SWITCH_REQUEST_SUCCESS, game_assets_switch ? "bundle下载" : "自有CDN");

        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }

    /**
     * 更新UnLock_All
     */
    private void updateUnlockAllGame() {
        try {
            boolean unLock_AllGame = getBoolean("unlock_all_game");
            LogUtil.e(TAG, "remoteConfig 更新数据 unlock_all_game：" + unLock_AllGame);
            CommonNetConfig commonNetConfig = AppGlobal.commonConfig;
            commonNetConfig.mUnLockAllGame = unLock_AllGame;
            // Saves immediately as well as in the final save of applyAllConfigs.
            commonNetConfig.save();
            AnalysisManager.recordEvent("YA3D88242_72BA_554F_4A5B_1732CC6C0144", unLock_AllGame ? "开启" : "关闭");

        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }

    /**
     * 应用广告线程处理是否开启
     */
    private void updateAdThreadHandler() {
        try {
            boolean result = getBoolean("switch_ad_thread_handler");
            AppGlobal.adConfig.updateDisableAdThreadHandler(result);

        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }

    /**
     * 更新是否自动开始游戏
     */
    private void updateGameAutoStart() {
        try {
            boolean autoStart = getBoolean("game_auto_start");
            LogUtil.e(TAG, "remoteConfig 更新数据 game_auto_start：" + autoStart);
            AppGlobal.commonConfig.worldGameAutoStart = autoStart;

        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }

    /**
     * 更新广告配置
     */
    private void updateAdConfig() {
        try {
            String strAdConfig = getString("ad_config");
            LogUtil.e(TAG, "remoteConfig 更新数据 ad_config：" + strAdConfig);
            // An empty value, or null before initialization, leaves the existing ad config
            // untouched. The null check covers Gson returning null, for example for the JSON
            // literal null.
            if (!TextUtils.isEmpty(strAdConfig)) {
                FirebaseAdConfig adConfig = new Gson().fromJson(strAdConfig, FirebaseAdConfig.class);
                if (adConfig != null) {
                    AppGlobal.adConfig.update(adConfig);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取bugly 开关
     */
    private void updateBuglySwitch() {
        try {
            String strBuglySwitch = getString("bugly_switch");
            LogUtil.e(TAG, "remoteConfig 更新数据 bugly_switch：" + strBuglySwitch);
            AppGlobal.commonConfig.buglySwitch = strBuglySwitch;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新游戏退出dialog是否展示
     */
    private void updateGameExitDialog() {
        try {
            boolean showExitDialog = getBoolean("game_exit_dialog");
            LogUtil.e(TAG, "remoteConfig 更新数据 game_exit_dialog：" + showExitDialog);
            AppGlobal.commonConfig.worldGameExitDialog = showExitDialog;

        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }

    /**
     * 更新Google更新开关
     */
    private void updateGoogleUpdateSwitch() {
        try {
            boolean googleUpdateSwitch = getBoolean("googleUpdate_switch");
            LogUtil.e(TAG, "remoteConfig 更新数据 googleUpdate_switch：" + googleUpdateSwitch);
            AppGlobal.commonConfig.googleUpdateSwitch = googleUpdateSwitch;

        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }

    public static RemoteConfigHelper getInstance() {
        return instance;
    }

    /**
     * 更新通用配置
     */
    private void updateCommonConfig() {
        try {
            String strCommonConfig = getString("common_config");
            LogUtil.e(TAG, "remoteConfig 更新数据 common_config：" + strCommonConfig);
            if (!TextUtils.isEmpty(strCommonConfig)) {
                // Gson maps the JSON onto FirebaseNetConfig, and update merges it into the shared
                // common config.
                FirebaseNetConfig netConfig = new Gson().fromJson(strCommonConfig, FirebaseNetConfig.class);
                AppGlobal.commonConfig.update(netConfig);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新插页广告配置
     */
    public void updateInterstitialConfig() {
        String strInterstitialConfig = getString("interstitial_config");
        if (!TextUtils.isEmpty(strInterstitialConfig)) {
            try {
                JSONObject object = new JSONObject(strInterstitialConfig);
                // Only keys that are present overwrite fields. For example,
                // {"loadingDisplayDays":3} sets the days to 3 and leaves
                // interstitialEnableLoadingEnd as it was. A wrongly typed value throws
                // JSONException, and the fields already assigned keep their new values.
                if (object.has("loadingDisplayDays")) {
                    AppGlobal.commonConfig.interstitialLoadingDisplayDays = object.getInt("loadingDisplayDays");
                }
                if (object.has("enableLoadingEnd")) {
                    AppGlobal.commonConfig.interstitialEnableLoadingEnd = object.getBoolean("enableLoadingEnd");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void initFirebase() {

        // A stored interval of 0 means unset and becomes 3600 seconds. Debug builds force 60
        // seconds whatever the stored value is.
        int updateTime = AppGlobal.commonConfig.remoteConfig_update_interval;
        if (updateTime == 0) {
            updateTime = 3600;
        }
        if (App.get().debug) {
            updateTime = 60;
        }

        firebaseConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(updateTime)
                .build();
        firebaseConfig.setConfigSettingsAsync(configSettings);
        // Keys never fetched from the server resolve to the values in this XML resource.
        firebaseConfig.setDefaultsAsync(R.xml.world_remote_config);
    }


    public void fetchConfig() {
        // Requires initFirebase to have run first, since it uses the static instance. Firebase
        // honors the minimum fetch interval, so a fetch within that window can be served from
        // cached values.
        firebaseConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(final Task<Boolean> task) {
                        ThreadManager.run(new Runnable() {
                            @Override
                            public void run() {
                                // On success all configs are re-applied even when nothing changed,
                                // which is when the task result is false.
                                if (task.isSuccessful()) {
                                    boolean updated = task.getResult();
                                    applyAllConfigs();
                                    // Set after applying and before notifying, so anyone checking
                                    // isLoaded during the notification sees true.
                                    ConfigLoadCallback loadedCallback;
                                    // Setting loaded and reading the callback under the same lock
                                    // that setCallback uses means a callback set concurrently
                                    // either sees loaded or is picked up here.
                                    synchronized (RemoteConfigHelper.this) {
                                        loaded = true;
                                        loadedCallback = callback;
                                    }
                                    // Notifies other subscribers through RxBus, separately from
                                    // the single ConfigLoadCallback.
                                    RxBus.get().post("REMOTE_CONFIG_UPDATE", true);
                                    Map<String, FirebaseRemoteConfigValue> valueMap = firebaseConfig.getAll();
                                    LogUtil.printBorder().e(TAG, "remoteConfig 获取成功！：", "数据是否有更新：" + updated, valueMap == null ? "Null" : JsonUtil.toJsonFormat(valueMap));
                                    if (loadedCallback != null) {
                                        loadedCallback.onCallback(true);
                                    }

                                    // The Once library records this new-install event at most
                                    // once. It sends the start-time count as a string.
                                    if (AppSPUtil.isNewInstallUser() && !Once.beenDone("DF023111F_5A25_344A_BCC0_0F3F077004D7")) {
                                        Once.markDone("DF023111F_5A25_344A_BCC0_0F3F077004D7");
                                        AnalysisManager.recordEvent("DF023111F_5A25_344A_BCC0_0F3F077004D7", Once.getCount("common_app_start_time") + "");
                                    }

                                } else {
                                    // On failure loaded stays false, so the PluginRemoteConfig
                                    // listeners receive false and a later setCallback will not
                                    // fire.
                                    LogUtil.e(TAG, "remoteConfig 获取失败！");
                                    if (callback != null) {
                                        callback.onCallback(false);
                                    }
                                }
                            }
                        });

                    }
                });
    }


    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 拼装城市地区key
     */
    private String cityKey(String key) {
        // For example, "ad_config" becomes "city_ad_config", and "city_ad_config_test" in debug
        // builds. Server and XML default keys must use these composed names.
        key = cityPrefix + "_" + key;
        if (App.get().debug) {
            key += "_test";
        }
        return key;
    }


    public double getDouble(String key) {
        if (null != firebaseConfig) {
            // Each getter falls back when uninitialized: 0 for double, null for String and Long,
            // false for boolean.
            return firebaseConfig.getDouble(cityKey(key));
        } else {
            return 0;
        }
    }

    public String getString(String key) {
        if (null != firebaseConfig) {
            return firebaseConfig.getString(cityKey(key));
        } else {
            return null;
        }
    }

    public Long getLong(String key) {
        if (null != firebaseConfig) {
            return firebaseConfig.getLong(cityKey(key));
        } else {
            return null;
        }
    }

    public boolean getBoolean(String key) {
        if (null != firebaseConfig) {
            return firebaseConfig.getBoolean(cityKey(key));
        } else {
            return false;
        }
    }

    public void setCallback(ConfigLoadCallback callback) {
        boolean alreadyLoaded;
        synchronized (this) {
            this.callback = callback;
            alreadyLoaded = loaded;
        }
        // The callback runs on the caller's thread, outside the lock, when a successful load has
        // already happened.
        if (alreadyLoaded) {
            callback.onCallback(true);
        }
    }
}
