/*
 * Mutable record of one download, shared by reference between the task that updates it,
 * DownloadInfoManager and every listener.
 */
package com.ralbetec.jalnoren.download.core;

/**
 * State of one download.
 */
public class DownloadInfo {
    /**
     * The states follow the order a download passes through them, and a run ends in COMPLETED,
     * PAUSED or FAILED.
     */
    public static final int STATE_PENDING = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_DOWNLOADING = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_FAILED = 6;

    public String key;
    public String url;
    public String filePath;
    public String fileType;
    public String title;
    public String iconPath;
    public long downloadSize;
    /**
     * Set to -1 when the server sends no length, and to the final byte count on completion.
     */
    public long totalSize;
    /**
     * Holds one of the STATE_ values; it is 0 until the task sets PENDING.
     */
    public int state;
    /** Why the download failed (BaseDownloadTask.ERROR_*), 0 otherwise. */
    public int errorCode;
    public String errorMsg;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Percent done, 0..100; 0 while the size is unknown.
     */
    public int getProgress() {
        if (state == STATE_COMPLETED) {
            return 100;
        }
        if (totalSize <= 0) {
            return 0;
        }
        // Integer division truncates, so 512 of 2048 bytes gives 25 and 2047 gives 99; min() keeps
        // an overshoot from going past 100.
        return (int) Math.min(100, downloadSize * 100 / totalSize);
    }

    public int getState() {
        return state;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
