/*
 * Adapter for IDownloadListener with empty bodies for all six callbacks, so a subclass overrides
 * only the ones it needs, as DownloadManager.downloadImage does for completion, pause and failure.
 */
package com.ralbetec.jalnoren.download.template;

import com.ralbetec.jalnoren.download.core.DownloadInfo;

/**
 * IDownloadListener whose callbacks are optional.
 */
public abstract class DownloadListener implements IDownloadListener {
    @Override
    public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {
    }

    @Override
    public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
    }

    @Override
    public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
    }

    @Override
    public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
    }

    @Override
    public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
    }

    @Override
    public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
    }
}
