/*
 * Reads a per-package system property holding a preload channel. Throwable is caught, so any
 * failure, including a linkage error, returns an empty string.
 */
package com.jalnoren.utils;

import android.os.SystemProperties;

import com.jalnoren.app.App;

/**
 * 华为预装渠道：预装包的渠道号由系统属性 ro.channel.&lt;包名&gt; 给出，非预装设备为空
 */
public class HuaweiPreloadUtils {

    public static String getHuaweiChannel() {
        try {
            return SystemProperties.get("ro.channel." + App.get().getPackageName(), "");
        } catch (Throwable e) {
            return "";
        }
    }
}
