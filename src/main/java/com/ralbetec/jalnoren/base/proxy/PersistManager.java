/*
 * Holds the storage implementation given to setPersistManager and maps a persist tag to a file
 * name.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.modules.IPersistManager;

/**
 * 持久化代理：保存持久化实现，并给出各持久化标签对应的文件名
 */
public class PersistManager {
    private static IPersistManager persistManager;

    private PersistManager() {
    }

    public static void setPersistManager(IPersistManager manager) {
        persistManager = manager;
    }

    public static String getFileName(String persistTag) {
        // For example, tag user gives persist_user, and a null tag gives persist_null.
        return "persist_" + persistTag;
    }
}
