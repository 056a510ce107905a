/*
 * Holds two process-wide single-thread executors, one for APK jobs and one for video jobs. Tasks
 * on one pool run one at a time in submission order, while an APK job and a video job can run at
 * the same time.
 */
package com.jalnoren.utils.downloadutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Single-thread pools for APK and video work, so such jobs run one after another.
 */
public class ThreadPoolFactory {
    private static final ExecutorService DL_APK_POOL = Executors.newSingleThreadExecutor(r -> daemon(r, "dl-apk"));
    private static final ExecutorService DL_VIDEO_POOL = Executors.newSingleThreadExecutor(r -> daemon(r, "dl-video"));

    public static ExecutorService getDlApkPool() {
        return DL_APK_POOL;
    }

    public static ExecutorService getDlVideoPool() {
        return DL_VIDEO_POOL;
    }

    /**
     * Daemon threads mean neither pool keeps the process alive.
     */
    private static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }
}
