/*
 * Storage that keeps nothing: get always returns null, and save and release do nothing, so every
 * lookup misses.
 */
package com.jalnoren.plugin.videocache.sourcestorage;

import com.jalnoren.plugin.videocache.SourceInfo;

/**
 * No op {@link SourceInfoStorage} implementation.
 */
public class NoSourceInfoStorage implements SourceInfoStorage {

    @Override
    public SourceInfo get(String key) {
        return null;
    }

    @Override
    public void save(String key, SourceInfo sourceInfo) {
    }

    @Override
    public void release() {
    }
}
