/*
 * Holds the server's common configuration in one process-wide instance, as a map from config key
 * to the items under that key. Callers read and fill the map directly; the concurrent map and
 * copy-on-write lists allow this from several threads.
 */
package com.ralbetec.android.config.library;

import com.ralbetec.android.config.library.bean.ServerCommonBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务端通用配置：配置键 -> 该键下的配置项列表
 */
public class BBConfig {
    private static final BBConfig INSTANCE = new BBConfig();

    private final Map<String, CopyOnWriteArrayList<ServerCommonBean>> config = new ConcurrentHashMap<>();

    public static BBConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig() {
        return config;
    }
}
