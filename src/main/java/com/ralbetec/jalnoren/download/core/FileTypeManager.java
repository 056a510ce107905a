/*
 * Registry of download kinds keyed by each helper's own getFileType(); DownloadManager looks up a
 * download's kind here to fill its title.
 */
package com.ralbetec.jalnoren.download.core;

import com.ralbetec.jalnoren.download.helper.BaseFileTypeHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kinds of downloads, by file type; a download's title comes from its kind.
 */
public class FileTypeManager {
    private static final FileTypeManager INSTANCE = new FileTypeManager();
    private final Map<String, BaseFileTypeHelper> helpers = new ConcurrentHashMap<>();

    public static FileTypeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null helpers and null types are ignored, and registering a type again replaces the earlier
     * helper.
     */
    public void addFileType(BaseFileTypeHelper helper) {
        if (helper != null && helper.getFileType() != null) {
            helpers.put(helper.getFileType(), helper);
        }
    }

    public BaseFileTypeHelper getFileType(String fileType) {
        // A null type returns null, because ConcurrentHashMap rejects null keys.
        return fileType == null ? null : helpers.get(fileType);
    }
}
