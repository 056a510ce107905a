package com.jalnoren.plugin.videocache.sourcestorage;

import com.jalnoren.plugin.videocache.SourceInfo;

/**
 * Information storage about {@link SourceInfo}.
 */
public interface SourceInfoStorage {

    /**
     * Returns {@link SourceInfo} by file key. Will be return {@code null} if there is no info by specified key.
     */
    SourceInfo get(String key);

    /**
     * Stores {@link SourceInfo} by specified file key
     */
    void save(String key, SourceInfo sourceInfo);

    /**
     * Releases storage-relative resources. Storage cannot be used after calling this method.
     */
    void release();
}
