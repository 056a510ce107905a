/*
 * Reads the app's own package info through the PackageManager and returns the version code and
 * version name as text. Both fall back to "" when there is no app context or the lookup fails.
 */
package com.ralbetec.jalnoren.network.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Version of the installed app.
 */
public class DeviceHelper {

    /**
     * Version code as text, "" when unknown.
     */
    public static String getVerID() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * Version name, "" when unknown.
     */
    public static String getVerName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Returns null both when BBHelper has no context and when the lookup throws, so callers treat
     * both cases as unknown.
     */
    private static PackageInfo packageInfo() {
        Context context = BBHelper.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
