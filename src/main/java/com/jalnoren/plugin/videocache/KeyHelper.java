/*
 * Shares one concurrent map from cache key to video URL; the class cannot be instantiated.
 */
package com.jalnoren.plugin.videocache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录缓存 key 对应的视频地址，只给 key 时据此找回地址
 */
public class KeyHelper {
    public static final Map<String, String> keyUrlMap = new ConcurrentHashMap<>();

    private KeyHelper() {
    }
}
