/*
 * Download record that adds bytes done, progress, install root path and error to the base key,
 * total size and state. toString prints size as done over total, e.g. downloadSize=512/2048.
 */
package com.ralbetec.jalnoren.gameassets.base.model;

/**
 * 资源包下载信息
 */
public class DynamicDownloadInfo extends DynamicBaseInfo {
    public long downloadSize;
    public int progress;
    public String rootPath;
    public int errorCode;
    public String errorMsg;

    @Override
    public String toString() {
        return "DynamicDownloadInfo{key=" + key + ", state=" + state + ", progress=" + progress
                + ", downloadSize=" + downloadSize + "/" + totalSize + ", rootPath=" + rootPath
                + ", error=" + errorCode + ":" + errorMsg + "}";
    }
}
