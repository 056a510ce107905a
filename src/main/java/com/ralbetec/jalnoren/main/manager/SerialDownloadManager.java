/*
 * Downloads a queue of URL and file-path pairs one at a time and reports to a single outer
 * listener. pending is the queue and running marks an active chain. innerListener drives it,
 * calling downloadNext after each finished file until the queue empties, then passing onCompleted
 * on. Files before the last one reach the outer listener as onStepCompleted. A failure or pause
 * ends the chain and clears running but leaves later entries queued.
 */
package com.ralbetec.jalnoren.main.manager;

import android.text.TextUtils;

import com.jalnoren.plugins.pao.BaseDownloadManagerPao;
import com.jalnoren.utils.BBFileUtil;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;
import com.ralbetec.jalnoren.main.interfaces.SerialDownloadListener;

import java.util.ArrayList;
import java.util.List;

public class SerialDownloadManager {
    /**
     * One queue entry: the remote URL and the local path the file is written to.
     */
    public static class SerialDownloadInfo {
        public String url;
        public String filePath;

        public SerialDownloadInfo(String url, String filePath) {
            this.url = url;
            this.filePath = filePath;
        }
    }

    /**
     * Replaced on every download call, so callbacks for entries already queued go to the newest
     * listener.
     */
    private SerialDownloadListener listener;
    private final List<SerialDownloadInfo> pending = new ArrayList<>();
    private boolean running = false;
    private final DownloadListener innerListener = new DownloadListener() {
        @Override
        public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {
            super.onPending(task, downloadInfo);
            if (null != listener) {
                listener.onPending(task, downloadInfo);
            }
        }

        @Override
        public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
            super.onStart(task, downloadInfo);
            if (null != listener) {
                listener.onStart(task, downloadInfo);
            }
        }

        @Override
        public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
            // pending is tested before notifying. With entries A, B, C: A finishing leaves [B, C]
            // and counts as a step, B leaves [C] and counts as a step, and C leaves [] and is the
            // final onCompleted. running is cleared before that callback, so a listener that calls
            // download from it starts a new chain instead of only queueing.
            if (pending.isEmpty()) {
                // 全部处理结束
                running = false;
                if (null != listener) {
                    listener.onCompleted(task, downloadInfo);
                }
                return;
            }
            if (null != listener) {
                listener.onStepCompleted(task, downloadInfo);
            }
            downloadNext();
        }

        @Override
        public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String message) {
            super.onFailed(task, downloadInfo, errorCode, message);
            // Entries after the failed one stay in pending and run first on the next download
            // call.
            running = false;
            if (null != listener) {
                listener.onFailed(task, downloadInfo, errorCode, message);
            }
        }

        @Override
        public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
            super.onPaused(task, downloadInfo);
            running = false;
            if (null != listener) {
                listener.onPaused(task, downloadInfo);
            }
        }
    };

    private void downloadNext() {
        if (pending.isEmpty()) {
            // Goes through innerListener so an empty queue ends the chain the same way a last
            // download does; the outer listener then receives a null task and info.
            innerListener.onCompleted(null, null);
            return;
        }
        SerialDownloadInfo info = pending.remove(0);
        if (null == info) {
            // 跳过空条目
            downloadNext();
            return;
        }
        if (TextUtils.isEmpty(info.url) || TextUtils.isEmpty(info.filePath)) {
            // 下载信息错误
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(info.url);
            downloadInfo.setFilePath(info.filePath);
            // Reported as a failure with code 0, which stops the chain.
            innerListener.onFailed(null, downloadInfo, 0, "下载信息错误");
            return;
        }

        if (BBFileUtil.checkFile(info.filePath)) {
            // 文件存在
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(info.url);
            downloadInfo.setFilePath(info.filePath);
            // An existing file counts as completed without a network request. Because onCompleted
            // calls downloadNext again, a run of existing files is walked recursively on the same
            // call stack.
            innerListener.onCompleted(null, downloadInfo);
            return;
        }

        // innerListener receives this download's callbacks and continues the chain from them.
        BaseDownloadManagerPao.startSimpleDownload(info.url, info.filePath, false, innerListener);
    }

    /**
     * Appends to whatever is still pending and starts right away unless a file is already
     * downloading; a null list only swaps the listener.
     */
    public void download(List<SerialDownloadInfo> serialDownloadInfoList, SerialDownloadListener listener) {
        if (null != serialDownloadInfoList) {
            pending.addAll(serialDownloadInfoList);
        }
        this.listener = listener;
        // While a chain runs, new entries only join pending and are picked up by that chain.
        if (running) {
            return;
        }
        running = true;
        downloadNext();
    }
}
