/*
 * Keeps app-wide values in one shared-preferences store: per-product open times, the version code
 * first installed, each version's first start time and this process's startup time. The
 * constructor captures startupTime while the singleton is built, and onApplicationCreate writes it
 * to the store. The first-launch checks then compare stored times with this process's value. The
 * permission helpers keep the version name in SpUtil's store instead.
 */
package com.jalnoren.gamecore.utils;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

import java.util.Locale;

/**
 * 描述：App SharePreferences
 */
public class AppSPUtil extends BaseSpUtil {

    /**
     * Built during class initialization, which runs the constructor and sets startupTime;
     * startupTime has no initializer, so nothing resets that value afterwards.
     */
    private static final AppSPUtil instance = new AppSPUtil();
    private static long startupTime;

    public static AppSPUtil getInstance() {
        return instance;
    }

    public AppSPUtil() {
        startupTime = System.currentTimeMillis();
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }

    @Override
    protected String getSpName() {
        return "WorldPrefsFile";
    }

    /**
     * Returns 0 when updateOpenTime has never run for this product code, since both use the key
     * "open_" plus the code.
     */
    public static long getOpenTime(String productCode) {
        return getInstance().getLong("open_" + productCode, 0);
    }

    public static void updateOpenTime(String productCode) {
        getInstance().putLong("open_" + productCode, System.currentTimeMillis());
    }

    /**
     * Application Create
     */
    public static void onApplicationCreate() {
        updateUserInstallVersion();
        updateAppVersionStartTime();
    }

    public @interface AppSPKey {
        String GOOGLE_BANNER_SHOW_TIME = "GOOGLE_BANNER_SHOW_TIME";

        String DOWNLOADED_KEY_LIST = "APP_DOWNLOADED_KEY_LIST";

        String USER_INSTALL_VERSION = "global.user_install_version";
        String APP_START_UP_TIME = "global.app_start_up";
        String APP_FIRST_START_TIME = "global.app_install_time";
        String BB_ACCOUNT_UPDATE_TIME = "BB_ACCOUNT_UPDATE_TIME";
        String REQUEST_PERMISSION_VERSION = "world_request_permission_version";
        String COMMON_AD_CONFIG = "common_ad_config";
        String COMMON_NET_CONFIG = "common_net_config";
        String IS_WORLD_VIP = "common_is_world_vip";
        String AD_REWARD_EXPLORE_TIME = "ad_reward_explore_time";
    }

    /**
     * 记录用户初始安装版本号
     */
    public static void updateUserInstallVersion() {
        // Writes only while the stored value is 0, so the first version recorded survives
        // upgrades; e.g. installed at 10 and upgraded to 12, the key keeps 10.
        if (getInstance().getInt(AppSPKey.USER_INSTALL_VERSION, 0) == 0) {
            getInstance().putInt(AppSPKey.USER_INSTALL_VERSION, App.get().versionCode);
        }
    }

    /**
     * 获取用户初始安装的版本号，不存在默认0
     */
    private static int getInstallVersionCode() {
        // Records first, so a caller reached before onApplicationCreate gets the current version
        // instead of 0.
        updateUserInstallVersion();
        return getInstance().getInt(AppSPKey.USER_INSTALL_VERSION, 0);
    }

    /**
     * 判断是否为新用户，初始版本为当前版本则为新用户
     *
     * @return true-新用户 false-老用户
     */
    public static boolean isNewInstallUser() {
        return getInstallVersionCode() == App.get().versionCode;
    }

    /**
     * 记录当前App版本的启动时间
     */
    private static void updateAppVersionStartTime() {
        getInstance().putLong(AppSPKey.APP_START_UP_TIME, startupTime);
        // The version code is appended to the key, e.g. global.app_install_time.12, and written
        // only when empty, so it keeps that version's first start while APP_START_UP_TIME is
        // rewritten every launch.
        if (getInstance().getLong(AppSPKey.APP_FIRST_START_TIME + "." + App.get().versionCode, 0) == 0) {
            getInstance().putLong(AppSPKey.APP_FIRST_START_TIME + "." + App.get().versionCode, startupTime);
        }
    }

    /**
     * 获取启动时间，未记录时从SP中读取
     */
    public static long getStartupTime() {
        // 0 means no value in this process; the stored APP_START_UP_TIME is the fallback, and when
        // that is absent too the result stays 0.
        if (startupTime == 0) {
            startupTime = getInstance().getLong(AppSPKey.APP_START_UP_TIME, startupTime);
        }
        return startupTime;
    }

    /**
     * 获取App当前版本第一次启动时间
     * return 0 初始化有误
     */
    public static long getCurAppVersionFirstStartTime() {
        return getInstance().getLong(AppSPKey.APP_FIRST_START_TIME + "." + App.get().versionCode, 0);
    }

    /**
     * 获取App某一版本（小于等于0则为初始安装版本）第一次启动时间
     *
     * @param versionCode AppVersion
     * @return 0 初始化有误
     */
    public static long getAppVersionFirstStartTime(int versionCode) {
        // Zero or negative selects the install version, e.g. 0 reads the key of the version first
        // recorded by updateUserInstallVersion.
        if (versionCode <= 0) {
            versionCode = getInstallVersionCode();
        }
        return getInstance().getLong(AppSPKey.APP_FIRST_START_TIME + "." + versionCode, 0);
    }

    /**
     * 判断当前版本是否为首次启动
     *
     * @return true:当前版本首次启动 false:当前版本非首次启动
     */
    public static boolean isCurVersionFirstStartUp() {
        return getAppVersionFirstStartTime(App.get().versionCode) == getStartupTime();
    }

    /**
     * 判断首次启动 国家地区是否为美国&& 第一次启动(或者获取时异常导致值为不可信任的值0）是则不展示广告
     *
     * @return true:无广告 false:有广告
     */
    public static boolean isNoAdByFirstLaunch() {
        if (!TextUtils.equals(Locale.getDefault().getCountry(), Locale.US.getCountry()))
            return false; // 非美国地区统一显示广告,不展示无广告功能

        // Argument 0 reads the install version's first start, so a user who installed an older
        // build and upgraded gets false below and sees ads.
        long firstStartUpTime = getAppVersionFirstStartTime(0);
        /**异常导致记录为0的值 统一处理成首次启动,避免错误展示广告*/
        if (firstStartUpTime == 0) {
            return true;
        }

        return firstStartUpTime == getStartupTime();
    }

    /**
     * 当前版本是否已请求过权限
     */
    public static boolean isRequestedPermissions() {
        // An empty default means never requested; a version name stored by an older build makes
        // this false while isRequestedPermissionsBefore stays true.
        String requestVersion = SpUtil.getInstance().getString(AppSPKey.REQUEST_PERMISSION_VERSION, "");
        if (TextUtils.isEmpty(requestVersion)) {
            return false;
        }
        return TextUtils.equals(requestVersion, App.get().versionName);
    }

    /**
     * 是否请求过权限（包括拒绝）
     */
    public static boolean isRequestedPermissionsBefore() {
        String requestVersion = SpUtil.getInstance().getString(AppSPKey.REQUEST_PERMISSION_VERSION, "");
        return !TextUtils.isEmpty(requestVersion);
    }

    /**
     * 保存请求过权限的版本
     */
    public static void saveIsRequestedPermission() {
        SpUtil.getInstance().putString(AppSPKey.REQUEST_PERMISSION_VERSION, App.get().versionName);
    }

}
