/*
 * The caller sets the url and the file path, a downloader updates the byte counts and the error,
 * and readers get a derived percentage from getProgress.
 */
package com.jalnoren.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个下载任务的信息：地址、保存路径、附加值，以及下载器更新的进度和错误
 */
public class BaseDownloadInfo {
    private String url;
    private String filePath;
    /**
     * A final map, so setValue with a key that is already present replaces the old value, and null
     * keys and values are allowed as HashMap permits.
     */
    private final Map<String, String> values = new HashMap<>();
    private long soFarBytes;
    private long totalBytes;
    private int errorCode;
    private String errorMessage;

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

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public long getSoFarBytes() {
        return soFarBytes;
    }

    public void setSoFarBytes(long soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    /**
     * @return 下载百分比 0-100，总大小未知时为 0
     */
    public int getProgress() {
        // A zero or negative total means the size is unknown; returning 0 here also avoids a
        // division by zero.
        if (totalBytes <= 0) {
            return 0;
        }
        // Multiplies before dividing, in long, to keep precision: 512 of 2048 bytes gives
        // 51200/2048 = 25. The result is truncated, so 1999 of 2000 gives 99, and it is not
        // clamped if soFarBytes exceeds totalBytes.
        return (int) (soFarBytes * 100 / totalBytes);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The code and the message are set together so that they always describe the same failure.
     */
    public void setError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
