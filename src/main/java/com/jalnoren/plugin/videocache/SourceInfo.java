/*
 * Record of one cache source: key, URL, length and MIME type, each set once.
 */
package com.jalnoren.plugin.videocache;

/**
 * 缓存源信息：key、地址、长度、类型
 */
public class SourceInfo {
    public final String key;
    public final String url;
    public final long length;
    public final String mime;

    public SourceInfo(String key, String url, long length, String mime) {
        this.key = key;
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
