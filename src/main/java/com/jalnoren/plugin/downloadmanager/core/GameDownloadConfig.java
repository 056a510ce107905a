/*
 * Plain holder for a game download: the package name for the installed check, whether to install,
 * and the key under which it is kept in preferences. Public fields with matching accessors,
 * defaulting to null or false.
 */
package com.jalnoren.plugin.downloadmanager.core;

/**
 * Describe：游戏下载配置
 */
public class GameDownloadConfig {

    /**
     * Describe：包的唯一名，用来判断包有没有安装
     */
    public String packageName;
    /**
     * Describe：是否需要下载安装
     */
    public boolean needInstall;
    /**
     * Describe：SP存储唯一Key
     */
    public String spKey;

    public GameDownloadConfig() {}

    public String getSpKey() {
        return spKey;
    }

    public void setSpKey(String spKey) {
        this.spKey = spKey;
    }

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
}
