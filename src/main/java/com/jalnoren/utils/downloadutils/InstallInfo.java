package com.jalnoren.utils.downloadutils;

/**
 * The app an APK installs.
 */
public class InstallInfo {
    public final String appKey;

    public InstallInfo(String appKey) {
        this.appKey = appKey;
    }
}
