/*
 * Callbacks arrive in this order: onPending, onStart, onProgress repeatedly, then one of
 * onCompleted, onPaused or onFailed. A cancel ends with no callback, and an empty address or path
 * gives onFailed with a null task.
 */
package com.ralbetec.jalnoren.download.template;

import com.ralbetec.jalnoren.download.core.DownloadInfo;

/**
 * Progress of a download. Called on the download's worker thread.
 */
public interface IDownloadListener {
    void onPending(BaseDownloadTask task, DownloadInfo downloadInfo);

    void onStart(BaseDownloadTask task, DownloadInfo downloadInfo);

    void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo);

    void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo);

    void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo);

    void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg);
}
