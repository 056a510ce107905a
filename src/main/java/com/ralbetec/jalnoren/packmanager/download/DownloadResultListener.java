package com.ralbetec.jalnoren.packmanager.download;

/**
 * 单个子包开始下载的结果
 */
public interface DownloadResultListener {

    /**
     * 已开始下载
     */
    void onSuccess(PackDownloadInfo downloadInfo);

    /**
     * 已加入等待队列
     */
    default void onPending(PackDownloadInfo downloadInfo) {
    }

    /**
     * 开始下载失败
     */
    default void onFailed(PackDownloadInfo downloadInfo) {
    }
}
