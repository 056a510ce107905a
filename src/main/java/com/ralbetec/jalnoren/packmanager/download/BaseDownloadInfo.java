/*
 * Holds a single download address; the no-arg constructor leaves url null.
 */
package com.ralbetec.jalnoren.packmanager.download;

/**
 * 单个下载地址的信息
 */
public class BaseDownloadInfo {
    public String url;

    public BaseDownloadInfo() {
    }

    public BaseDownloadInfo(String url) {
        this.url = url;
    }
}
