/*
 * Turns a video URL and cache key into a cache file name.
 */
package com.jalnoren.plugin.videocache.file;

/**
 * 由视频地址（或 key）生成缓存文件名
 */
public interface FileNameGenerator {

    String generate(String url, String key);
}
