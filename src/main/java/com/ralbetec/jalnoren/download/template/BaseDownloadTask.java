/*
 * Runnable that downloads one address into a temporary ".download" file beside the target and
 * renames it when done. run() sends a GET, adding a Range header when a partial file exists, and
 * streams the body through copy(). It then checks for a stop, an incomplete body or a failed
 * rename before reporting completion. pause() and cancel() set volatile flags and cancel the
 * in-flight call from another thread, and finish() turns those flags into onPaused or a deleted
 * partial file. Listeners are called on the running thread, and DownloadManager.onTaskEnd runs in
 * finally whenever run() returns.
 */
package com.ralbetec.jalnoren.download.template;

import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One file download: GET of the address (moved onto the one server setting) into
 * "<file>.download", which becomes the file when complete. A paused download resumes with a
 * Range request. Error codes: the HTTP status, or -1 for an I/O error.
 */
public class BaseDownloadTask implements Runnable {
    public static final int ERROR_IO = -1;

    /**
     * One client is shared by all tasks so connections are pooled; it waits 15 s to connect and 30
     * s between reads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final DownloadInfo info;
    /**
     * Copy-on-write lets listeners be added or removed from other threads while callbacks iterate
     * over the list.
     */
    private final List<IDownloadListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean paused;
    private volatile boolean cancelled;
    /**
     * Kept so that pause() can cancel the blocking call; it stays null until run() creates it.
     */
    private volatile Call call;

    public BaseDownloadTask(DownloadInfo info) {
        this.info = info;
    }

    public DownloadInfo getDownloadInfo() {
        return info;
    }

    public void addListener(IDownloadListener listener) {
        // Duplicate listeners are ignored, so joining a download twice with the same listener
        // still gives single callbacks.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IDownloadListener listener) {
        listeners.remove(listener);
    }

    public boolean isStopped() {
        return paused || cancelled;
    }

    public void pause() {
        paused = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    /**
     * Stops the download and deletes the partial file; no callback follows.
     */
    public void cancel() {
        // The flag is set before pause() cancels the call, so finish() sees cancelled and deletes
        // the file rather than reporting onPaused.
        cancelled = true;
        pause();
    }

    public void notifyPending() {
        info.state = DownloadInfo.STATE_PENDING;
        for (IDownloadListener l : listeners) {
            l.onPending(this, info);
        }
    }

    @Override
    public void run() {
        File target = new File(info.filePath);
        File tmp = new File(info.filePath + ".download");
        try {
            // A task paused or cancelled while still queued stops here without sending a request.
            if (cancelled || paused) {
                finish(tmp);
                return;
            }
            info.state = DownloadInfo.STATE_STARTED;
            for (IDownloadListener l : listeners) {
                l.onStart(this, info);
            }
            long existing = tmp.exists() ? tmp.length() : 0;
            Request.Builder builder = new Request.Builder().url(NetworkUtil.toServerUrl(info.url));
            // For example, 1000 bytes kept from an earlier run send "bytes=1000-" to fetch only
            // the rest.
            if (existing > 0) {
                builder.header("Range", "bytes=" + existing + "-");
            }
            call = CLIENT.newCall(builder.build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(response.code(), "HTTP " + response.code());
                    return;
                }
                // Only a 206 response means the server honoured the range; any other success
                // restarts from byte 0 and overwrites the partial file.
                boolean append = response.code() == 206;
                if (!append) {
                    existing = 0;
                }
                long length = body.contentLength();
                // With 1000 bytes kept and a 3000-byte body, the total is 4000; an unknown body
                // length sets the total to -1.
                info.totalSize = length < 0 ? -1 : existing + length;
                info.downloadSize = existing;
                File parent = tmp.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                copy(body.byteStream(), new FileOutputStream(tmp, append));
            }
            // A pause inside copy() either ends the loop or breaks the read with an IOException;
            // either way it is reported here, before a partial file could be renamed.
            if (finish(tmp)) {
                return;
            }
            // Catches a connection that ended early without an error; when the total is unknown,
            // this check is skipped.
            if (info.totalSize > 0 && info.downloadSize < info.totalSize) {
                fail(ERROR_IO, "incomplete: " + info.downloadSize + "/" + info.totalSize);
                return;
            }
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                fail(ERROR_IO, "cannot write " + target);
                return;
            }
            info.totalSize = info.downloadSize;
            info.state = DownloadInfo.STATE_COMPLETED;
            for (IDownloadListener l : listeners) {
                l.onCompleted(this, info);
            }
        } catch (IOException e) {
            // An exception caused by pause or cancel counts as a stop, not a failure.
            if (!finish(tmp)) {
                fail(ERROR_IO, String.valueOf(e));
            }
        } finally {
            DownloadManager.onTaskEnd(this);
        }
    }

    private void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream input = in; OutputStream output = out) {
            byte[] buffer = new byte[32 * 1024];
            int lastProgress = -1;
            long lastReported = info.downloadSize;
            int n;
            // The flag is checked before each read, so a pause takes effect within one 32 KiB
            // buffer even if the call itself is not cancelled.
            while (!paused && (n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
                info.downloadSize += n;
                info.state = DownloadInfo.STATE_DOWNLOADING;
                int progress = info.getProgress();
                // Progress is reported once per whole-percent change; with no known size it stays
                // 0, so a report is sent every 256 KiB instead.
                if (progress != lastProgress || (info.totalSize <= 0 && info.downloadSize - lastReported >= 256 * 1024)) {
                    lastProgress = progress;
                    lastReported = info.downloadSize;
                    for (IDownloadListener l : listeners) {
                        l.onProgress(this, info);
                    }
                }
            }
        }
    }

    /**
     * Handles a stop: cancel deletes the partial file, pause reports onPaused. True if stopped.
     */
    private boolean finish(File tmp) {
        if (cancelled) {
            tmp.delete();
            return true;
        }
        if (paused) {
            info.state = DownloadInfo.STATE_PAUSED;
            for (IDownloadListener l : listeners) {
                l.onPaused(this, info);
            }
            return true;
        }
        return false;
    }

    private void fail(int code, String message) {
        info.state = DownloadInfo.STATE_FAILED;
        info.errorCode = code;
        info.errorMsg = message;
        for (IDownloadListener l : listeners) {
            l.onFailed(this, info, code, message);
        }
    }
}
