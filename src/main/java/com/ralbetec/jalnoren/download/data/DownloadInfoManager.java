/*
 * In-memory index of DownloadInfo records, each saved under both its address and its file path, so
 * either lookup returns the same object.
 */
package com.ralbetec.jalnoren.download.data;

import com.ralbetec.jalnoren.download.core.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloads of this run, by address and by file.
 */
public class DownloadInfoManager {
    private static final DownloadInfoManager INSTANCE = new DownloadInfoManager();
    private final Map<String, DownloadInfo> byUrl = new ConcurrentHashMap<>();
    private final Map<String, DownloadInfo> byPath = new ConcurrentHashMap<>();

    public static DownloadInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * A later save with the same address or path replaces the older record, and nothing in this
     * class removes entries.
     */
    public void save(DownloadInfo info) {
        if (info.url != null) {
            byUrl.put(info.url, info);
        }
        if (info.filePath != null) {
            byPath.put(info.filePath, info);
        }
    }

    public DownloadInfo getDownloadInfoByUrl(String url) {
        // The null checks are needed because ConcurrentHashMap throws on null keys.
        return url == null ? null : byUrl.get(url);
    }

    public DownloadInfo getDownloadInfoByFilePath(String path) {
        return path == null ? null : byPath.get(path);
    }
}
