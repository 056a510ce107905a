/*
 * Picks one action for a recommended app's appKey, in fixed order: launch it if installed, install
 * a downloaded APK, report no network, or else open a market page. The optional listener hears the
 * chosen branch; for the market branch it is told before the market opens and again after, with
 * the store kind chosen by ApkUtil.isInternationalApp.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.interfaces.IOpenRecommendAppListener;

/**
 * 打开推荐应用：已安装则启动，已下载则安装，否则去应用市场
 */
public class MarketUtil {
    private MarketUtil() {
    }

    public static void openRecommendApp(OpenAppBean bean) {
        openRecommendApp(bean, null);
    }

    public static void openRecommendApp(OpenAppBean bean, IOpenRecommendAppListener listener) {
        // Without an appKey nothing happens and the listener is not called.
        if (bean == null || TextUtils.isEmpty(bean.appKey)) {
            return;
        }
        if (ApkUtil.isInstalled(bean.appKey)) {
            ApkUtil.launchApp(bean.appKey, false);
            if (listener != null) {
                listener.launchApp(bean);
            }
            return;
        }
        if (ApkUtil.isDownloaded(bean.appKey)) {
            ApkUtil.installApk(bean.appKey);
            if (listener != null) {
                listener.installLocalApp(bean);
            }
            return;
        }
        if (!NetUtil.isNetActive()) {
            if (listener != null) {
                listener.isNoNetActive(bean);
            }
            return;
        }
        if (listener != null) {
            listener.isStartToDownloadApkOrOpenMarket(bean);
        }
        BusinessMarketUtil.openMarket(bean.appKey);
        if (listener != null) {
            if (ApkUtil.isInternationalApp()) {
                listener.openGoogleMarket(bean);
            } else {
                listener.openMarket(bean);
            }
        }
    }
}
