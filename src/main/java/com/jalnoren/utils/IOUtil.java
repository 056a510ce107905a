/*
 * Closes any Closeable, ignoring null and every exception thrown by close.
 */
package com.jalnoren.utils;

import java.io.Closeable;

/**
 * 安静地关闭流
 */
public class IOUtil {
    private IOUtil() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
