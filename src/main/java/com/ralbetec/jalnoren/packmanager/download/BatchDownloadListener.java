/*
 * Callback contract for a batch download's overall progress, its per-item failures, and the final
 * completed and failed lists.
 */
package com.ralbetec.jalnoren.packmanager.download;

import java.util.List;

/**
 * 批量下载的整体进度
 */
public interface BatchDownloadListener {

    void onProgress(int progress);

    void onFailed(PackDownloadInfo downloadInfo);

    void onCompleted(int progress, List<String> completedList, List<String> failedList);
}
