/*
 * Single-method callback that receives download engine updates as BaseDownloadInfo objects.
 */
package com.ralbetec.jalnoren.packmanager.download;

/**
 * 下载引擎的进度监听
 */
public interface PackDownloadListener {

    void onDownloadUpdate(BaseDownloadInfo downloadInfo);
}
