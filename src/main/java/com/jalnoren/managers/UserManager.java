/*
 * Stores and reads user settings through AppSPUtil: age group, mobile-data verification, sound
 * effects, background music, auto-pay choice and verification type. getAge is the only one with
 * derived data. Outside the international build it falls back to getOtherAppAge, which reads age
 * metadata from other installed packages with the same prefix, then saves the result and records
 * it to analytics. The traffic-verification pass lives only in a static field and lasts for the
 * running process. The pending verification type is also static until saveVerifyType persists it.
 */
package com.jalnoren.managers;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.List;

/**
 * 用户管理类（年龄、声音等设置类）
 */

public class UserManager {

    /**
     * Ages are stored as strings: "0" for all ages, "1" for under three and "2" for three and
     * over, matching the titles in getAgeTitle.
     */
    public static final String DEFAULT_AGE = "0";
    public static final String LESSER_BABY_AGE = "1";
    public static final String GREATER_BABY_AGE = "2";

    public static void setAge(String age) {
        AppSPUtil.getInstance().putString(SP_AGE, age);
    }

    public static String getAge() {
        // The international build always reports all ages and never reads or writes the stored
        // value.
        if (ApkUtil.isInternationalApp()) {
            return DEFAULT_AGE;
        } else {
            String age = AppSPUtil.getInstance().getString(SP_AGE, "");
            // Only an empty stored value triggers detection. The derived result is saved even when
            // it is "0", so detection and the analytics event run once until the value is cleared.
            if (TextUtils.isEmpty(age)) {
                //本地没有存储年龄信息，使用已安装的其他应用年龄数据
                age = getOtherAppAge();
                LogUtil.e("===UserManager===", "通过已安装判定为" + age);
                AppSPUtil.getInstance().putString(SP_AGE, age);

                String logEventParams = "";

                if (GREATER_BABY_AGE.equals(age)) {
                    //应用是3岁以上，默认使用大宝年龄
                    logEventParams = "3岁+";
                } else if (LESSER_BABY_AGE.equals(age)) {
                    //应用是3岁以下，默认使用小宝年龄
                    logEventParams = "0-3岁";
                } else {
                    logEventParams = "通龄";
                }

                AiolosAnalytics.get().recordEvent("284c3ee9-42ad-4e3c-9540-4e65368d68a2", logEventParams);
                LogUtil.ad().log("当前判定应用默认年龄为:" + logEventParams);
            }
            return age;
        }
    }

    /**
     * 根据设备上安装的其他应用获取年龄，根据安装应用数量决定
     * 3岁以上的应用多于3岁以下的应用返回2，少于时返回1，相等时返回0
     */
    public static String getOtherAppAge() {

        PackageManager packageManager = App.get().getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        int countOfAgeMore3 = 0;
        int countOfAgeLess3 = 0;

        for (PackageInfo item : packageInfos) {
            // Only non-system packages with the com.ralbetec.jalnoren prefix count, excluding this
            // app itself.
            if (item.applicationInfo != null && !TextUtils.isEmpty(item.applicationInfo.packageName) && item.applicationInfo.packageName.startsWith("com.ralbetec.jalnoren")
                    && !App.get().packName.equals(item.applicationInfo.packageName)
                    && (item.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                try {
                    //根据包名获取应用配置的年龄数据
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(item.applicationInfo.packageName, PackageManager.GET_META_DATA);
                    Bundle metaData = appInfo.metaData;
                    // A missing APP_AGE key reads as 0 and counts as under three. A package with
                    // no meta-data bundle throws, the error is printed, and that package is
                    // skipped.
                    int age = metaData.getInt("APP_AGE");
                    if (age >= 3) {
                        countOfAgeMore3++;
                    } else {
                        countOfAgeLess3++;
                    }
                    LogUtil.ad().log("当前找到应用:" + item.applicationInfo.packageName + " 年龄为：" + age);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The majority decides, and a tie, including finding no packages, gives all ages; two
        // packages at 4 and one at 2 give "2".
        if (countOfAgeMore3 > countOfAgeLess3) {
            return UserManager.GREATER_BABY_AGE;
        } else if (countOfAgeMore3 < countOfAgeLess3) {
            return UserManager.LESSER_BABY_AGE;
        } else {
            return UserManager.DEFAULT_AGE;
        }
    }

    /**
     * Goes through getAge, so it can trigger the one-time detection.
     */
    public static String getAgeTitle() {
        String age = getAge();
        if (GREATER_BABY_AGE.equals(age)) {
            return "三岁以上";
        } else if (LESSER_BABY_AGE.equals(age)) {
            return "三岁以下";
        } else {
            return "全年龄";
        }
    }

    public static void setSwitchTrafficVerify(boolean switchTrafficVerify) {
        AppSPUtil.getInstance().putBoolean(SP_SWITCH_TRAFFIC_VERIFY, switchTrafficVerify);
    }

    /**
     * 获取流量切换验证的设置值，未设置时为true
     */
    public static boolean getTrafficVerifySettingValue() {
        // A missing key defaults to true, so verification stays on until it is turned off.
        return AppSPUtil.getInstance().getBoolean(SP_SWITCH_TRAFFIC_VERIFY, true);
    }

    /**
     * 获取流量切换的验证设置
     *
     * @return <ul>
     * <li>false - 本次已经通过了验证</li>
     * <li>否则返回流量切换验证的设置值</li>
     * </ul>
     */
    public static boolean getSwitchTrafficVerify() {
        // Once trafficVerifySuccess has run, verification is skipped for the rest of the process
        // whatever the saved setting says.
        if (mHasTrafficVerified) {
            return false;
        } else {
            return getTrafficVerifySettingValue();
        }
    }

    /**
     * 流量验证成功，本次运行无需再次验证
     */
    public static void trafficVerifySuccess() {
        mHasTrafficVerified = true;
    }

    /**
     * Held in memory only, so a new process starts unverified.
     */
    private static boolean mHasTrafficVerified = false;

    /**
     * 验证方式
     */
    public @interface VerifyType {
        int VERIFY_IMAGE = 0;
        int VERIFY_MULTI = 1;
    }

    private static final String SP_AGE = "age";
    private static final String SP_SWITCH_TRAFFIC_VERIFY = "switch_traffic";
    private static final String SP_SOUND = "SP_SOUND";
    private static final String SP_AUTO_PLAY = "SP_AUTO_PLAY";
    private static final String SP_VERIFY = "SP_VERIFY";
    private static final String SP_BGM = "SP_BGM";
    /**
     * Pending verification type, which only saveVerifyType writes to storage; if
     * setCurrentVerifyType was never called, 0 is saved.
     */
    private static int currentVerifyType = 0;

    /**
     * 打开或关闭BGM
     */
    public static void openBgm(boolean isOpen) {
        // Writes the same key as turnOnBgm.
        AppSPUtil.getInstance().putBoolean(SP_BGM, isOpen);
    }

    /**
     * 打开或关闭声效
     */
    public static void turnOnSound(boolean isOpen) {
        AppSPUtil.getInstance().putBoolean(SP_SOUND, isOpen);
    }

    /**
     * 获取是否播放音效
     */
    public static boolean isSoundOn() {
        // Only the international build reads the sound switch, defaulting to on. Every other build
        // always reports sound on, so SoundManager's sound check never refuses there.
        if (ApkUtil.isInternationalApp()) {
            return AppSPUtil.getInstance().getBoolean(SP_SOUND, true);
        } else {
            return true;
        }
    }

    /**
     * 设置是否自动续费
     */
    public static void setAutoPlay(boolean isAuto) {
        // Stored under SP_AUTO_PLAY, which isAutoPayDefault also checks; an unset value reads as
        // false.
        AppSPUtil.getInstance().putBoolean(SP_AUTO_PLAY, isAuto);
    }

    /**
     * 获取是否自动续费
     */
    public static boolean isAuto() {
        return AppSPUtil.getInstance().getBoolean(SP_AUTO_PLAY, false);
    }

    /**
     * 设置验证方式
     */
    public static void setCurrentVerifyType(int currentVerifyType) {
        UserManager.currentVerifyType = currentVerifyType;
    }

    /**
     * 保存验证方式
     */
    public static void saveVerifyType() {
        AppSPUtil.getInstance().putInt(SP_VERIFY, currentVerifyType);
    }

    /**
     * 获取验证方式
     */
    public static int getVerifyType() {
        return AppSPUtil.getInstance().getInt(SP_VERIFY, VerifyType.VERIFY_IMAGE);
    }

    /**
     * 获取验证方式是否是默认
     */
    public static boolean isVerifyDefault() {
        // True until saveVerifyType has stored a value; until then getVerifyType returns 0, the
        // image type.
        return !AppSPUtil.getInstance().contains(SP_VERIFY);
    }

    /**
     * 开启bgm
     */
    public static void turnOnBgm(boolean isOpen) {
        AppSPUtil.getInstance().putBoolean(SP_BGM, isOpen);
    }

    /**
     * 是否播放bgm
     */
    public static boolean isBgmOn() {
        // An unset BGM value reads as on; isBgmDefault tells that case apart from an explicit
        // true.
        return AppSPUtil.getInstance().getBoolean(SP_BGM, true);
    }

    /**
     * 是否是默认状态
     */
    public static boolean isBgmDefault() {
        return !AppSPUtil.getInstance().contains(SP_BGM);
    }

    /**
     * 是否是默认支付选择状态
     */
    public static boolean isAutoPayDefault() {
        return !AppSPUtil.getInstance().contains(SP_AUTO_PLAY);
    }
}
