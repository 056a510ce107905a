package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.utils.ApkUtil;

/**
 * Installs apps whose APK was downloaded to shared storage.
 */
public class DownloadAndInstallApkManager {

    private static final DownloadAndInstallApkManager INSTANCE = new DownloadAndInstallApkManager();

    public static DownloadAndInstallApkManager get() {
        return INSTANCE;
    }

    /** Starts the installer for the app's downloaded APK; nothing happens when it is not downloaded. */
    public void installPublicApk(OpenAppBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.appKey)) {
            return;
        }
        if (ApkUtil.isDownloaded(bean.appKey)) {
            ApkUtil.installApk(bean.appKey);
        }
    }
}
