/*
 * Tracks the combined progress of one batch of packs and tells a BatchDownloadListener about
 * failures, progress and the final result. The constructor sums each pack's total size and counts
 * packs that need no download as already completed. onStateUpdate then moves keys into the failed
 * or completed lists, or tracks them as downloading, and recomputes progress. Once every key is
 * accounted for, it reports completion and removes itself from PackDownloadManage.
 */
package com.ralbetec.jalnoren.packmanager.download;

import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.utils.MD5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 类说明：批量下载任务追踪
 */

public class BatchDownloadNoticeTask {

    String key;
    List<String> mPackList = new ArrayList<>();
    List<String> mNeedDownloadList = new ArrayList<>();
    List<String> failedList = new ArrayList<>();
    List<String> completedList = new ArrayList<>();

    BatchDownloadListener downloadListener;
    long mTotalSize;
    long mDownloadSize;
    List<PackDownloadInfo> downloadingPackInfoList = new CopyOnWriteArrayList<>();
    int progress;

    /**
     * Sizes come from PackFileManager. For packs of 100 and 300 bytes where only the second needs
     * download, the task starts at 100 of 400, shown as 25.
     */
    public BatchDownloadNoticeTask(String key, List<String> packList, List<String> needDownloadList, BatchDownloadListener listener) {
        this.mPackList.addAll(packList);
        this.mNeedDownloadList.addAll(needDownloadList);
        this.key = key;
        this.downloadListener = listener;
        for (String packKey : packList) {
            long size = PackFileManager.getInstance().getPackTotalSize(packKey);
            mTotalSize += size;
            if (!needDownloadList.contains(packKey)) {
                completedList.add(packKey);
                mDownloadSize += size;
            }
        }
        calculateProgress();
    }


    /**
     * 状态更新
     */
    public void onStateUpdate(PackDownloadInfo packDownloadInfo) {
        if (packDownloadInfo == null) {
            return;
        }
        if (mPackList == null || mPackList.size() == 0) {
            return;
        }
        // Ignores updates once every key is completed or failed, and ignores updates for packs
        // outside the batch.
        if (completedList.size() + failedList.size() == mPackList.size()) {
            return;
        }
        if (!mPackList.contains(packDownloadInfo.key)) {
            return;
        }
        String key = packDownloadInfo.getKey();
        // State 4 counts the pack as failed. State 5 counts it as completed and adds its full
        // size. Any other state keeps it in the downloading list so that its partial bytes enter
        // the progress.
        if (packDownloadInfo.getState() == 4) {
            mNeedDownloadList.remove(key);
            downloadingPackInfoList.remove(packDownloadInfo);
            failedList.add(key);
        } else if (packDownloadInfo.getState() == 5) {
            mNeedDownloadList.remove(key);
            downloadingPackInfoList.remove(packDownloadInfo);
            completedList.add(key);
            mDownloadSize += PackFileManager.getInstance().getPackTotalSize(key);
        } else {
            if (!downloadingPackInfoList.contains(packDownloadInfo)) {
                downloadingPackInfoList.add(packDownloadInfo);
            }
        }

        calculateProgress();
        if (downloadListener != null) {
            if (packDownloadInfo.getState() == 4) {
                downloadListener.onFailed(packDownloadInfo);
            }
            if (completedList.size() + failedList.size() == mPackList.size()) {
                downloadListener.onCompleted(progress, completedList, failedList);
                PackDownloadManage.getInstance().removeNoticeTask(this);
            } else {
                downloadListener.onProgress(getProgress());
            }
        }
    }


    /**
     * 计算进度
     */
    private void calculateProgress() {
        // Example: 400 bytes in total, 100 finished and 30 in a running pack gives 32. The value
        // is capped at 99 while any pack still needs download and forced to 100 once none does,
        // even if some packs failed.
        long downloadSize = mDownloadSize;
        if (downloadingPackInfoList != null && downloadingPackInfoList.size() > 0) {
            for (PackDownloadInfo info : downloadingPackInfoList) {
                if (info == null) {
                    continue;
                }
                downloadSize += info.downloadSize;
            }
        }
        progress = (mTotalSize == 0) ? 0 : (int) (downloadSize * 100 / mTotalSize);

        if (mNeedDownloadList.size() > 0) {
            progress = Math.min(99, progress);
        } else {
            progress = 100;
        }
    }

    public void setListener(BatchDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public int getProgress() {
        return progress;
    }

    public String getKey() {
        return key;
    }

    /**
     * Sorts the given list in place so the same keys in any order produce the same tag, then
     * hashes its string form with MD5Util.
     */
    public static String createTag(List<String> packList) {
        Collections.sort(packList);
        return MD5Util.MD5Encode(packList.toString());
    }
}
