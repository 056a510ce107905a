package com.jalnoren.utils.downloadutils;

import android.content.Context;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Video downloads into the app's video folder, by cache name, on the file download engine.
 */
public class DownloadManager {
    /**
     * Bytes after which a downloading video is reported playable (state 7).
     */
    private static final long PLAYABLE_SIZE = 512 * 1024;

    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, OldDownloadInfo> infos = new ConcurrentHashMap<>();

    public interface DownloadListener {
        void doDownload(DownloadInfo info);
    }

    public interface OldDownloadListener {
        void doDownload(OldDownloadInfo info);
    }

    public static DownloadManager get() {
        return INSTANCE;
    }

    /**
     * The record of the video cached under name; url may be null for a lookup. State 5 when the
     * file is there.
     */
    public synchronized OldDownloadInfo getIqyMvInfo(String url, String name) {
        OldDownloadInfo info = infos.get(String.valueOf(name));
        if (info == null) {
            info = new OldDownloadInfo();
            info.name = name;
            info.path = new File(videoDir(), String.valueOf(name)).getPath();
            infos.put(String.valueOf(name), info);
        }
        if (url != null) {
            info.url = url;
        }
        if (info.state != DownloadInfo.STATE_DOWNLOADING
                && info.state != DownloadInfo.STATE_PLAYABLE) {
            info.state = new File(info.path + info.fileType).exists()
                    ? DownloadInfo.STATE_DONE
                    : DownloadInfo.STATE_NONE;
        }
        return info;
    }

    public void downloadVideo(final DownloadInfo info, final DownloadListener listener) {
        start(info, () -> {
            if (listener != null) {
                listener.doDownload(info);
            }
        });
    }

    public void downloadVideo(final OldDownloadInfo info, final OldDownloadListener listener) {
        start(info, () -> {
            if (listener != null) {
                listener.doDownload(info);
            }
        });
    }

    private void start(final DownloadInfo info, final Runnable report) {
        if (info == null) {
            return;
        }
        if (new File(info.path + info.fileType).exists()) {
            info.state = DownloadInfo.STATE_DONE;
            report.run();
            return;
        }
        com.ralbetec.jalnoren.download.DownloadManager.download(info.url, info.path + info.fileType,
                new com.ralbetec.jalnoren.download.template.DownloadListener() {
                    @Override
                    public void onStart(BaseDownloadTask task, com.ralbetec.jalnoren.download.core.DownloadInfo downloadInfo) {
                        info.state = DownloadInfo.STATE_DOWNLOADING;
                        report.run();
                    }

                    @Override
                    public void onProgress(BaseDownloadTask task, com.ralbetec.jalnoren.download.core.DownloadInfo downloadInfo) {
                        if (info.state == DownloadInfo.STATE_DOWNLOADING
                                && downloadInfo.getDownloadSize() >= PLAYABLE_SIZE) {
                            info.state = DownloadInfo.STATE_PLAYABLE;
                            report.run();
                        }
                    }

                    @Override
                    public void onCompleted(BaseDownloadTask task, com.ralbetec.jalnoren.download.core.DownloadInfo downloadInfo) {
                        if (info.state == DownloadInfo.STATE_DOWNLOADING) {
                            // a file smaller than PLAYABLE_SIZE is playable once it is whole
                            info.state = DownloadInfo.STATE_PLAYABLE;
                            report.run();
                        }
                        info.state = DownloadInfo.STATE_DONE;
                        report.run();
                    }

                    @Override
                    public void onPaused(BaseDownloadTask task, com.ralbetec.jalnoren.download.core.DownloadInfo downloadInfo) {
                        info.state = DownloadInfo.STATE_FAILED;
                        report.run();
                    }

                    @Override
                    public void onFailed(BaseDownloadTask task, com.ralbetec.jalnoren.download.core.DownloadInfo downloadInfo, int errorCode, String errorMsg) {
                        info.state = DownloadInfo.STATE_FAILED;
                        report.run();
                    }
                });
    }

    private static File videoDir() {
        Context context = BBHelper.getAppContext();
        File dir = context == null ? new File(System.getProperty("java.io.tmpdir"), "videos")
                : new File(context.getFilesDir(), "videos");
        dir.mkdirs();
        return dir;
    }
}
