/*
 * Wraps DownloadManager so every public start method funnels into start(). start() validates url
 * and path, treats an existing file as already done, or launches a DownloadManager task whose
 * events Bridge turns into DownloadListener calls on the caller's BaseDownloadInfo.
 * Post-processing such as installing an APK or unzipping is passed as an onDone Runnable. runDone
 * executes it before onCompleted, and a RuntimeException from it becomes an ERROR_IO failure.
 * Running tasks live in TASKS_BY_PATH keyed by file path and leave it on completion, failure or
 * cancel. Self APK tasks are also kept by app key for progress queries.
 */
package com.jalnoren.plugins.pao;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.jalnoren.bean.BaseDownloadInfo;
import com.jalnoren.listeners.DownloadListener;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ZipUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads for the app and the game, on the shared downloader. Each start returns the download
 * id (the url), which cancelById takes.
 */
public class DownloadManagerPao extends BasePao {
    /**
     * Tracked tasks keyed by file path, one task per path; a later start on the same path replaces
     * the entry. Bridge removes with remove(key, task), so an old task finishing cannot evict its
     * replacement.
     */
    private static final Map<String, BaseDownloadTask> TASKS_BY_PATH = new ConcurrentHashMap<>();
    /**
     * Filled by startDownloadSelfApk and kept after the task ends, so the progress of a finished
     * download is still read from its task.
     */
    private static final Map<String, BaseDownloadTask> APK_TASKS_BY_KEY = new ConcurrentHashMap<>();

    public static String startDownload(BaseDownloadInfo info, boolean overwrite, DownloadListener listener) {
        return start(info, overwrite, listener, null);
    }

    public static String startSimpleDownload(String url, String filePath, boolean overwrite, DownloadListener listener) {
        return start(newInfo(url, filePath), overwrite, listener, null);
    }

    public static String startDownload(String url, String title, String path, String icon, boolean deleteExistFile,
                                       boolean overwrite, DownloadListener listener) {
        // Deleting first means the existing-file shortcut in start() no longer applies, so the
        // download runs even with overwrite false.
        deleteIf(deleteExistFile, path);
        return start(newInfo(url, path), overwrite, listener, null);
    }

    public static String startDownloadApk(String url, String title, String path, String icon, String packageName,
                                          boolean install, boolean deleteExistFile, boolean overwrite, String channelId,
                                          DownloadListener listener) {
        deleteIf(deleteExistFile, path);
        // With install, the finished file at path is handed to the system installer through
        // install(). This also happens at once when the file already exists and overwrite is
        // false.
        return start(newInfo(url, path), overwrite, listener, install ? () -> install(path) : null);
    }

    public static String startDownloadZip(String url, String title, String path, String icon, String upZipPath,
                                          boolean deleteZipFile, boolean overwrite, DownloadListener listener) {
        // Unzips into upZipPath, then deletes the archive if deleteZipFile. Any exception is
        // rethrown as RuntimeException, which runDone reports as an ERROR_IO failure instead of
        // completion. This also runs when the archive already exists and overwrite is false, so it
        // is unzipped again.
        return start(newInfo(url, path), overwrite, listener, () -> {
            try {
                ZipUtil.unzipFile(path, upZipPath);
                deleteIf(deleteZipFile, path);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Downloads url into the folder savePath, named after the url with the suffix suffixName.
     */
    public static String startDownloadFromServer(String url, String savePath, String suffixName, DownloadListener listener) {
        // overwrite is always false, so an existing file with the same hashed name completes at
        // once without a download.
        return start(newInfo(url, getFilePath(url, null, suffixName, savePath)), false, listener, null);
    }

    /**
     * Downloads the app key's APK to the place the APK helpers look for it, installing it when done
     * if rightNow.
     */
    public static String startDownloadSelfApk(String url, String title, String key, boolean rightNow, String adType,
                                              DownloadListener listener) {
        Context context = BBHelper.getAppContext();
        // Without an app context or key there is no place to save to; null is returned and the
        // listener is not called.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        // Prefers the app's external Downloads folder. getExternalFilesDir returns null when
        // external storage is unavailable, and an internal folder of the same name is used
        // instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        String id = start(newInfo(url, new File(dir, key + ".apk").getPath()), false, listener,
                rightNow ? () -> ApkUtil.installApk(key) : null);
        // The task is found by path after start. When the file already existed no task was
        // created, so no new key entry is added.
        BaseDownloadTask task = id == null ? null : TASKS_BY_PATH.get(new File(dir, key + ".apk").getPath());
        if (task != null) {
            APK_TASKS_BY_KEY.put(key, task);
        }
        return id;
    }

    /**
     * Progress (0-100) of the app key's APK download, or 0 when there is none.
     */
    public static int getApkDownloadProgress(String key) {
        BaseDownloadTask task = key == null ? null : APK_TASKS_BY_KEY.get(key);
        return task == null ? 0 : task.getDownloadInfo().getProgress();
    }

    /**
     * The path dir/fileName, or, without a file name, dir/&lt;hash of url&gt;.suffix.
     */
    public static String getFilePath(String url, String fileName, String suffix, String dir) {
        String name = fileName;
        if (TextUtils.isEmpty(name)) {
            // Example: a url whose hashCode is -1, with suffix mp4, gives ffffffff.mp4, since
            // toHexString prints the bits unsigned. String.valueOf turns a null url into "null" so
            // it still hashes, and an empty suffix adds no dot.
            name = Integer.toHexString(String.valueOf(url).hashCode()) + (TextUtils.isEmpty(suffix) ? "" : "." + suffix);
        }
        return new File(dir, name).getPath();
    }

    public static void pauseByUrl(String url) {
        // Pauses inside DownloadManager without touching TASKS_BY_PATH, so the task stays tracked.
        DownloadManager.pauseByUrl(url);
    }

    public static void pauseByFilePath(String filePath) {
        // Finds only tasks started through this class and still tracked; other paths are ignored.
        BaseDownloadTask task = filePath == null ? null : TASKS_BY_PATH.get(filePath);
        if (task != null) {
            task.pause();
        }
    }

    public static void cancelById(String id, boolean deleteFile) {
        // Ids are the urls start() returns, so cancelling by id is cancelling by url.
        cancelByUrl(id, deleteFile);
    }

    public static void cancelByUrl(String url, boolean deleteFile) {
        // Each tracked task with this url is cancelled, and its file removed when deleteFile is
        // set. Removing entries while iterating a ConcurrentHashMap view does not throw.
        // DownloadManager.cancelByUrl then also stops any untracked download of the url.
        for (BaseDownloadTask task : TASKS_BY_PATH.values()) {
            if (TextUtils.equals(task.getDownloadInfo().url, url)) {
                cancelByFilePath(task.getDownloadInfo().filePath, deleteFile);
            }
        }
        DownloadManager.cancelByUrl(url);
    }

    public static void cancelByFilePath(String filePath) {
        // The one-argument form always deletes the file.
        cancelByFilePath(filePath, true);
    }

    public static void cancelByFilePath(String filePath, boolean deleteFile) {
        // The entry is removed before cancelling, and the file is deleted whether or not a task
        // was tracked.
        BaseDownloadTask task = filePath == null ? null : TASKS_BY_PATH.remove(filePath);
        if (task != null) {
            DownloadManager.cancelByUrl(task.getDownloadInfo().url);
        }
        deleteIf(deleteFile, filePath);
    }

    private static void install(String path) {
        Context context = BBHelper.getAppContext();
        // Returns silently when there is no app context or the file is missing.
        if (context == null || !new File(path).isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the uri from ApkUtil.getApkUri.
        // NEW_TASK lets a non-Activity context start the installer.
        intent.setDataAndType(ApkUtil.getApkUri(context, new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static BaseDownloadInfo newInfo(String url, String filePath) {
        BaseDownloadInfo info = new BaseDownloadInfo();
        info.setUrl(url);
        info.setFilePath(filePath);
        return info;
    }

    private static void deleteIf(boolean delete, String path) {
        if (delete && !TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    /**
     * Returns true when onDone is absent or finishes. A RuntimeException is stored on info as
     * ERROR_IO and reported through onFailed, and the caller then skips onCompleted. Runnable.run
     * declares no checked exceptions, so only unchecked ones arrive here.
     */
    private static boolean runDone(BaseDownloadInfo info, DownloadListener listener, Runnable onDone) {
        try {
            if (onDone != null) {
                onDone.run();
            }
            return true;
        } catch (RuntimeException e) {
            String msg = String.valueOf(e.getMessage());
            info.setError(BaseDownloadTask.ERROR_IO, msg);
            if (listener != null) {
                listener.onFailed(info, BaseDownloadTask.ERROR_IO, msg);
            }
            return false;
        }
    }

    /**
     * Starts (or joins) the download of info; a file already in place completes at once unless
     * overwrite. onDone runs before the listener is told of completion; if it throws, the listener
     * is told of failure instead.
     */
    private static String start(BaseDownloadInfo info, boolean overwrite, DownloadListener listener, Runnable onDone) {
        // An empty url or path fails at once through the listener and returns null. With a null
        // info the listener still gets onFailed, passing null.
        if (info == null || TextUtils.isEmpty(info.getUrl()) || TextUtils.isEmpty(info.getFilePath())) {
            if (listener != null) {
                if (info != null) {
                    info.setError(BaseDownloadTask.ERROR_IO, "url or path is empty");
                }
                listener.onFailed(info, BaseDownloadTask.ERROR_IO, "url or path is empty");
            }
            return null;
        }
        File file = new File(info.getFilePath());
        // An existing file with overwrite false counts as done: both sizes are set to the file
        // length, onDone runs, and the url is returned without a task. Example: a 2048-byte file
        // gives total 2048 and so-far 2048.
        if (file.isFile() && !overwrite) {
            info.setTotalBytes(file.length());
            info.setSoFarBytes(file.length());
            if (runDone(info, listener, onDone) && listener != null) {
                listener.onCompleted(info);
            }
            return info.getUrl();
        }
        if (overwrite) {
            file.delete();
        }
        // Bridge carries info, listener and onDone, so later callbacks update the same info object
        // the caller passed in.
        BaseDownloadTask task = DownloadManager.download(info.getUrl(), info.getFilePath(), new Bridge(info, listener, onDone));
        // A null task is simply not tracked; the url is still returned.
        if (task != null) {
            TASKS_BY_PATH.put(info.getFilePath(), task);
        }
        return info.getUrl();
    }

    /**
     * Hands the downloader's events on as the app's download events.
     */
    private static class Bridge implements IDownloadListener {
        private final BaseDownloadInfo info;
        private final DownloadListener listener;
        private final Runnable onDone;

        Bridge(BaseDownloadInfo info, DownloadListener listener, Runnable onDone) {
            this.info = info;
            this.listener = listener;
            this.onDone = onDone;
        }

        /**
         * Mirrors downloadSize and totalSize into info before each listener call, so the listener
         * reads current byte counts. A null DownloadInfo keeps the previous counts.
         */
        private void copy(DownloadInfo downloadInfo) {
            if (downloadInfo != null) {
                info.setSoFarBytes(downloadInfo.downloadSize);
                info.setTotalBytes(downloadInfo.totalSize);
            }
        }

        /**
         * Pending is not forwarded; the listener first hears onStart.
         */
        @Override
        public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {
        }

        @Override
        public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
            copy(downloadInfo);
            if (listener != null) {
                listener.onStart(info);
            }
        }

        @Override
        public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
            copy(downloadInfo);
            if (listener != null) {
                listener.onDownloading(info);
            }
        }

        @Override
        public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
            copy(downloadInfo);
            // Removes the entry only if it still maps to this task, then runs onDone. onCompleted
            // fires only if runDone succeeded.
            TASKS_BY_PATH.remove(info.getFilePath(), task);
            if (runDone(info, listener, onDone) && listener != null) {
                listener.onCompleted(info);
            }
        }

        @Override
        public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
            // Paused tasks stay in TASKS_BY_PATH, so pauseByFilePath and cancelByFilePath still
            // find them.
            copy(downloadInfo);
            if (listener != null) {
                listener.onPause(info);
            }
        }

        @Override
        public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
            copy(downloadInfo);
            TASKS_BY_PATH.remove(info.getFilePath(), task);
            // The error is stored on info before onFailed, so the listener sees it both in the
            // arguments and on info.
            info.setError(errorCode, errorMsg);
            if (listener != null) {
                listener.onFailed(info, errorCode, errorMsg);
            }
        }
    }
}
