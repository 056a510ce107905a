/*
 * Gates logging on BBHelper's debug flag and forwards messages to LogUtil, so in non-debug runs
 * the gated methods emit nothing. Level methods pass a message, optionally with a descriptive tag,
 * straight to the matching LogUtil level. Ad methods put a fixed category tag ahead of any caller
 * tags and send them through LogUtil's ad logger via adLog. Game and SDK helpers use their own
 * LogUtil channels, and gameCallBack logs three fields as JSON.
 */
package com.jalnoren.utils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.LinkedHashMap;

import org.apache.commons.lang3.ArrayUtils;

/**
 *
 * Description:统一log工具类
 * Log util: BBLogUtil.
 */
public class BBLogUtil {
    private static final String DEBUG     = "Debug";
    private static final String INFO      = "Info";
    private static final String ERROR     = "Error";
    private static final String VERBOSE   = "Verbose";
    private static final String WARN      = "Warn";

    public static  boolean      isDebug() {
        return BBHelper.isDebug();
    }

    public static boolean isAutoDebug() {
        return BBHelper.isAutoDebugMode();
    }

    /**
     * The check the logging methods make first; it reads the same BBHelper flag as isDebug, not
     * the auto-debug flag.
     */
    public static boolean isShowLog() {
        return BBHelper.isDebug();
    }

    public static void v(String msg) {
        if (!isShowLog())
            return;
        LogUtil.v(msg);
    }

    public static void d(String msg) {
        if (!isShowLog())
            return;
        LogUtil.d(msg);
    }

    public static void i(String msg) {
        if (!isShowLog())
            return;
        LogUtil.i(msg);
    }

    public static void w(String msg) {
        if (!isShowLog())
            return;
        LogUtil.w(msg);
    }

    public static void e(String msg) {
        if (!isShowLog())
            return;
        LogUtil.e(msg);
    }

    public static void v(String descTag, String msg) {
        if (!isShowLog())
            return;
        LogUtil.v(descTag, msg);
    }

    public static void d(String descTag, String msg) {
        if (!isShowLog())
            return;
        LogUtil.d(descTag, msg);
    }

    public static void i(String descTag, String msg) {
        if (!isShowLog())
            return;
        LogUtil.i(descTag, msg);
    }

    public static void w(String descTag, String msg) {
        if (!isShowLog())
            return;
        LogUtil.w(descTag, msg);
    }

    public static void e(String descTag, String msg) {
        if (!isShowLog())
            return;
        LogUtil.e(descTag, msg);
    }

    public static void e(Throwable e) {
        if (!isShowLog())
            return;
        LogUtil.e(e);
    }

    /**
     * Passes "AD_TAG" as the caller tag, so the entry is tagged "AD" then "AD_TAG".
     */
    public static void ad(String msg) {
        adLog(msg, "AD", "AD_TAG");
    }

    /**
     * Unlike the other ad helpers, this goes straight to LogUtil's splash logger without
     * consulting isShowLog or adding a category tag.
     */
    public static void spAd(String msg) {
        LogUtil.ad_Splash().log(msg);
    }

    public static void inAd(String msg) {
        // The empty string counts as one caller tag, so adLog takes its else branch and the tags
        // become {"Interstitial", ""}.
        inAd(msg, "");
    }

    public static void rvAd(String msg) {
        rvAd(msg, "");
    }

    public static void baAd(String msg) {
        baAd(msg, "");
    }


    /**
     * A call with only a message resolves to the one-argument overload above, so this varargs form
     * runs when at least one tag or an explicit array is given.
     */
    public static void ad(String msg, String... descTag) {
        adLog(msg, "AD", descTag);
    }

    public static void spAd(String msg, String... descTag) {
        adLog(msg, "Splash", descTag);
    }

    public static void inAd(String msg, String... descTag) {
        adLog(msg, "Interstitial", descTag);
    }

    public static void rvAd(String msg, String... descTag) {
        adLog(msg, "RewardedVideo", descTag);
    }

    public static void baAd(String msg, String... descTag) {
        adLog(msg, "Banner", descTag);
    }

    public static void gameCallBack(String name, String key, String callback) {
        if (!isShowLog())
            return;
        // An insertion-ordered map keeps the JSON fields in the order name, key, callback.
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<>();
        keyMap.put("name", name);
        keyMap.put("key", key);
        keyMap.put("callback", callback);
        LogUtil.json("GameCallback_TAG", keyMap);
    }


    /**
     * Shared by all varargs ad methods; tag1 is the category and always comes first in the tag
     * list.
     */
    private static void adLog(String msg, String tag1, String... tag) {
        if (!isShowLog())
            return;
        // A null or empty tag array logs under the category alone.
        if (tag == null || tag.length == 0) {
            LogUtil.ad().addTags(tag1).log(msg);
        } else {
            // Example: tag1 "Banner" with tag {"load", "fail"} gives {"Banner", "load", "fail"}.
            String[] strings = ArrayUtils.addAll(new String[] {tag1}, tag);
            LogUtil.ad().addTags(strings).log(msg);
        }
    }

    public static void aiolos(String msg, String... tag) {
        if (!isShowLog())
            return;
    }

    public static void umeng(String msg, String... tag) {
        if (!isShowLog())
            return;
    }



    public static void gameLog(String name, String info, String msg) {
        if (!isShowLog()) {
            return;
        }
        // Here msg becomes the tag, and info and name are passed to log in that order.
        LogUtil.game().addTags(msg).log(info, name);
    }

    public static void sendSDKLog(String name, String info, String msg) {
        if (!isShowLog()) {
            return;
        }
        // Here name is the tag, and info then msg are logged.
        LogUtil.sdk().addTags(name).log(info, msg);
    }


    private static String[] combinationTags(String descTag, String... tag) {
        if (tag != null) {
            String[] tags = new String[tag.length + 1];
            tags[0] = descTag;
            for (int i = 0; i < tag.length; i++) {
                tags[i + 1] = tag[i];
            }
            return tags;
        } else {
            return new String[] {descTag};
        }
    }
}
