/*
 * Starts, joins and stops file downloads. download() validates the config, then either adds the
 * listener to a live task for the same address and file, or builds a DownloadInfo, records it in
 * DownloadInfoManager and queues a new BaseDownloadTask on a three-thread pool. TASKS maps each
 * address to its current task. Pause, cancel and listener removal look tasks up there, and each
 * task removes itself through onTaskEnd when its run ends.
 */
package com.ralbetec.jalnoren.download;

import android.text.TextUtils;

import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.core.FileTypeManager;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.helper.BaseFileTypeHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.download.template.IconDownloadListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * File downloads, at most three at a time. A download of an address already running is joined:
 * the listener is added to it.
 */
public class DownloadManager {
    /**
     * Daemon threads never keep the process alive; at most three downloads run at once, and the
     * rest wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "BBDownload");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Keyed by address only, so a second download of the same address to another file replaces the
     * entry while the earlier task keeps running unlisted.
     */
    private static final Map<String, BaseDownloadTask> TASKS = new ConcurrentHashMap<>();

    public static BaseDownloadTask download(String url, String filePath) {
        return download(url, filePath, null);
    }

    public static BaseDownloadTask download(String url, String filePath, IDownloadListener listener) {
        return download(DownloadConfig.create(null, url, filePath), listener);
    }

    /**
     * Synchronized so that the check for a running task and the insertion of a new one cannot
     * interleave between two callers.
     */
    public static synchronized BaseDownloadTask download(DownloadConfig config, IDownloadListener listener) {
        DownloadInfo info = new DownloadInfo();
        if (config != null) {
            info.url = config.url;
            info.filePath = config.filePath;
            info.fileType = config.fileType;
        }
        // A null config leaves both fields null and ends here, which is why config needs no null
        // check further down. The listener gets onFailed with a null task, and the call returns
        // null.
        if (TextUtils.isEmpty(info.url) || TextUtils.isEmpty(info.filePath)) {
            info.state = DownloadInfo.STATE_FAILED;
            info.errorCode = BaseDownloadTask.ERROR_IO;
            info.errorMsg = "url or path is empty";
            if (listener != null) {
                listener.onFailed(null, info, info.errorCode, info.errorMsg);
            }
            return null;
        }
        BaseDownloadTask running = TASKS.get(info.url);
        // A download is joined only when it sends the same address to the same file and the task
        // is neither paused nor cancelled; a stopped task is replaced by a fresh one.
        if (running != null && !running.isStopped() && TextUtils.equals(running.getDownloadInfo().filePath, info.filePath)) {
            running.addListener(listener);
            return running;
        }
        // Deleting the partial file leaves the new task nothing to resume, so it requests the
        // whole file.
        if (config.reDownload) {
            new java.io.File(info.filePath + ".download").delete();
        }
        info.key = String.valueOf((info.url + "|" + info.filePath).hashCode());
        BaseFileTypeHelper helper = FileTypeManager.getInstance().getFileType(info.fileType);
        info.title = helper == null ? null : helper.getTitle();
        DownloadInfoManager.getInstance().save(info);
        BaseDownloadTask task = new BaseDownloadTask(info);
        task.addListener(listener);
        TASKS.put(info.url, task);
        // onPending reaches only the listener just added, on the calling thread, before the task
        // is queued.
        task.notifyPending();
        EXECUTOR.execute(task);
        return task;
    }

    /**
     * Downloads an image; the listener learns whether the file is in place.
     */
    public static void downloadImage(String url, String filePath, final IconDownloadListener listener) {
        // Pause and failure both report false; onCompleted(true) comes only after the file has
        // been renamed into place.
        download(url, filePath, new DownloadListener() {
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                if (listener != null) {
                    listener.onCompleted(true);
                }
            }

            @Override
            public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
                if (listener != null) {
                    listener.onCompleted(false);
                }
            }

            @Override
            public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onCompleted(false);
                }
            }
        });
    }

    public static void pauseByUrl(String url) {
        BaseDownloadTask task = url == null ? null : TASKS.get(url);
        if (task != null) {
            task.pause();
        }
    }

    public static void cancelByUrl(String url) {
        // The task is removed before it is cancelled, so a new download of the address can start
        // at once; the task's later onTaskEnd then finds nothing to remove.
        BaseDownloadTask task = url == null ? null : TASKS.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    public static void removeDownloadListenerByUrl(String url, IDownloadListener listener) {
        BaseDownloadTask task = url == null ? null : TASKS.get(url);
        if (task != null) {
            task.removeListener(listener);
        }
    }

    /**
     * Called by a task when it stops, for whatever reason.
     */
    public static void onTaskEnd(BaseDownloadTask task) {
        // The two-argument remove drops the entry only if it still maps to this task, so a
        // replacement task for the same address is kept.
        TASKS.remove(task.getDownloadInfo().url, task);
    }
}
