/*
 * Keeps project identity in static fields that callers set and later read: the business keys,
 * product, project and channel values, and a nested product. Until a setter runs, the string
 * getters return null and the int getters return 0. The fields have no synchronisation, so setting
 * them during start-up, before requests read them, keeps the values seen consistent.
 */
package com.ralbetec.jalnoren.network.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralbetec.jalnoren.network.bean.NestedProductInfo;

/**
 * Project identity that the network headers carry.
 */
public class ProjectHelper {
    private static String businessSecretKey;
    private static String businessXxteaKey;
    private static int businessProductID;
    private static int projectID;
    private static String chCode;
    private static NestedProductInfo nestedProduct;

    /**
     * A manifest meta-data value of the app, or null.
     */
    public static Object loadMetaData(Context context, String key) {
        // Any failure, including an unknown package or absent meta-data, gives null rather than an
        // exception.
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The value comes back as whatever type the Bundle holds, so callers must check the
            // type before casting.
            return metaData == null ? null : metaData.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getBusinessSecretKey() {
        return businessSecretKey;
    }

    public static void setBusinessSecretKey(String key) {
        businessSecretKey = key;
    }

    public static String getBusinessXxteaKey() {
        return businessXxteaKey;
    }

    public static void setBusinessXxteaKey(String key) {
        businessXxteaKey = key;
    }

    public static int getBusinessProductID() {
        return businessProductID;
    }

    public static void setBusinessProductID(int productID) {
        businessProductID = productID;
    }

    public static int getProjectID() {
        return projectID;
    }

    public static void setProjectID(int id) {
        projectID = id;
    }

    public static String getChCode() {
        return chCode;
    }

    public static void setChCode(String code) {
        chCode = code;
    }

    /**
     * Numeric channel id: the digits of the channel code, 0 when it has none.
     */
    public static int getChID() {
        if (chCode == null) {
            return 0;
        }
        // Every non-digit is removed: "ch_0123" becomes "0123" and then 123, while "abc" leaves no
        // digits and gives 0.
        String digits = chCode.replaceAll("\\D", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static NestedProductInfo getNestedProduct() {
        return nestedProduct;
    }

    public static void setNestedProduct(NestedProductInfo info) {
        nestedProduct = info;
    }
}
