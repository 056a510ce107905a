/*
 * Decides how to open an app key: web addresses go to the browser, installed packages are
 * launched, and anything else opens a store details page built by openMarket. The remaining
 * methods check for specific store apps or read a manifest flag.
 */
package com.jalnoren.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnoren.app.App;

/**
 * 应用市场相关：市场是否安装、打开应用或市场页、去评分
 */
public class BusinessMarketUtil {
    private static final String SAMSUNG_MARKET = "com.sec.android.app.samsungapps";
    private static final String XIAOMI_MARKET = "com.xiaomi.market";

    private BusinessMarketUtil() {
    }

    public static boolean checkSamsungMarket() {
        return ApkUtil.isInstalled(SAMSUNG_MARKET);
    }

    public static boolean checkXiaoMiMarket() {
        return ApkUtil.isInstalled(XIAOMI_MARKET);
    }

    /**
     * 本包是否发布在自有下载市场：清单 meta-data DOWNLOAD_MARKET，默认 false
     */
    public static boolean checkDownloadMarket() {
        return App.get().METADATA.getBoolean("DOWNLOAD_MARKET", false);
    }

    /**
     * 网址用浏览器打开；应用已安装则启动，否则打开市场详情页
     */
    public static void openApp(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            ApkUtil.openBrowser(key, -1);
        } else if (ApkUtil.isInstalled(key)) {
            ApkUtil.launchApp(key, false);
        } else {
            openMarket(key);
        }
    }

    /**
     * 打开市场详情页给应用评分
     */
    public static void giveMePraise(String packageName) {
        openMarket(packageName);
    }

    public static void openDownloadMarket(String packageName) {
        openMarket(packageName);
    }

    /**
     * 打开应用市场的详情页；国际版打开 Google Play 网页
     */
    static void openMarket(String appKey) {
        String url = ApkUtil.isInternationalApp()
                ? "https://play.google.com/store/apps/details?id=" + appKey
                : "market://details?id=" + appKey;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required because the activity is started from the application context rather
        // than an activity. If nothing handles the intent, the exception is logged and nothing
        // opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.get().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
