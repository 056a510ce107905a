/*
 * Abstract adapter in which every method is an empty default, so subclasses override only the
 * batch or single-pack start outcomes they need.
 */
package com.ralbetec.jalnoren.packmanager.download;

import java.util.List;

/**
 * 批量下载开始的结果
 */
public abstract class BatchDownloadResultListener {

    public void onSuccess(List<String> pendingList, List<String> successStartList, List<String> failedList) {
    }

    public void onPending() {
    }

    public void onFailed() {
    }

    public void onSuccess(PackDownloadInfo downloadInfo) {
    }

    public void onPending(PackDownloadInfo downloadInfo) {
    }

    public void onFailed(PackDownloadInfo downloadInfo) {
    }
}
