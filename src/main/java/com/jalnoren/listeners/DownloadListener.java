/*
 * Each callback gets the task's BaseDownloadInfo; onFailed also passes the error code and message
 * as separate arguments.
 */
package com.jalnoren.listeners;

import com.jalnoren.bean.BaseDownloadInfo;

/**
 * 下载状态回调
 */
public interface DownloadListener {
    void onStart(BaseDownloadInfo downloadInfo);

    void onDownloading(BaseDownloadInfo downloadInfo);

    void onPause(BaseDownloadInfo downloadInfo);

    void onCompleted(BaseDownloadInfo downloadInfo);

    void onFailed(BaseDownloadInfo downloadInfo, int errorCode, String errorMsg);
}
