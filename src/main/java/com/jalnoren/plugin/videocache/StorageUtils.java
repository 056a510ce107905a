/*
 * Picks the video-cache folder inside the app's cache area, creating it when needed.
 */
package com.jalnoren.plugin.videocache;

import android.content.Context;

import java.io.File;

/**
 * 视频缓存目录
 */
public final class StorageUtils {
    private static final String INDIVIDUAL_DIR_NAME = "video-cache";

    private StorageUtils() {
    }

    /**
     * 应用缓存目录下的 video-cache，没有则创建
     */
    public static File getIndividualCacheDirectory(Context context) {
        // The external cache dir can be null when shared storage is unavailable; the internal one
        // is used then.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, INDIVIDUAL_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
