/*
 * Keeps a process-wide map from class name to Class so repeated reflective calls skip
 * Class.forName.
 */
package com.ralbetec.jalnoren.ipc.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches classes looked up by name.
 */
public class ReflectCacheManager {
    private static final ConcurrentHashMap<String, Class<?>> CLASSES = new ConcurrentHashMap<>();

    public static Class<?> getClazz(String className) throws ClassNotFoundException {
        Class<?> clazz = CLASSES.get(className);
        if (clazz == null) {
            // Get and put are not one atomic step, so two threads may both load the class, and the
            // later put stores the same Class again. A failed lookup throws and caches nothing.
            clazz = Class.forName(className);
            CLASSES.put(className, clazz);
        }
        return clazz;
    }
}
