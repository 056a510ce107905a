/*
 * Receives pack state and download lifecycle events and can hold a download back before it starts.
 * Most methods are abstract. onDownloadNetStateChange and onDownloadSlowly have empty defaults, so
 * implementers may skip them.
 */
package com.ralbetec.jalnoren.packmanager.template;

import com.ralbetec.jalnoren.packmanager.download.BatchDownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.DownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;

import java.util.List;
import java.util.Map;

/**
 * 子包状态回调
 */
public interface IPackStateCallback {

    void onPackStateUpdate(String key);

    /**
     * @return true 拦截，由回调方调用 continueDownload / interrupt
     */
    boolean onDownloadStartIntercept(String key, int downloadState, Map<String, Object> extras, DownloadBuilder builder);

    /**
     * Batch counterpart of the hook above. It takes a key list and a BatchDownloadBuilder in place
     * of one key and a DownloadBuilder.
     */
    boolean onDownloadStartIntercept(List<String> keyList, int downloadState, Map<String, Object> extras, BatchDownloadBuilder builder);

    void onDownloadPending(PackDownloadInfo downloadInfo);

    void onStartDownloadSuccess(PackDownloadInfo downloadInfo, boolean reDownload);

    void onDownloadStart(PackDownloadInfo downloadInfo);

    void onDownloadStartSuccess(PackDownloadInfo downloadInfo);

    void onDownloadStateUpdate(PackDownloadInfo downloadInfo);

    default void onDownloadNetStateChange(boolean connected, boolean isMobile, List<String> keyList) {
    }

    void onDownloadFailed(PackDownloadInfo downloadInfo);

    void onDownloadSuccess(PackDownloadInfo downloadInfo);

    void onDownloadEnd(PackDownloadInfo downloadInfo, boolean complete);

    void onDownloadInfoOutOfDate(PackDownloadInfo downloadInfo);

    default void onDownloadSlowly(PackDownloadInfo downloadInfo, String url) {
    }
}
