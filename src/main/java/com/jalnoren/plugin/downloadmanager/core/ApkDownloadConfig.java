/*
 * Plain holder for an APK download: the package name used to check installation, whether to
 * install, the file name to save as and the download location. The fields are public and default
 * to null or false; fileName is read and written directly, since it has no accessor.
 */
package com.jalnoren.plugin.downloadmanager.core;

/**
 * Describe：APK下载配置
 */
public class ApkDownloadConfig {

    /**
     * Describe：包的唯一名，用来判断包有没有安装
     */
    public String packageName;
    /**
     * Describe：是否需要下载安装
     */
    public boolean needInstall;
    /**
     * Describe：保存名称
     */
    public String fileName;

    /**
     * Describe：下载位置
     */
    public String downloadPos;


    public ApkDownloadConfig() {}

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isNeedInstall() {
        return needInstall;
    }

    public void setNeedInstall(boolean needInstall) {
        this.needInstall = needInstall;
    }

    public String getDownloadPos() {
        return downloadPos;
    }

    public void setDownloadPos(String downloadPos) {
        this.downloadPos = downloadPos;
    }
}
