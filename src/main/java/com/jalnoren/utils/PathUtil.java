/*
 * Exposes C.Path.SELF_PATH unchanged as the application's file root.
 */
package com.jalnoren.utils;

import com.jalnoren.app.C;

/**
 * 应用文件根路径
 */
public class PathUtil {
    private PathUtil() {
    }

    /**
     * 应用私有文件目录，不带结尾分隔符
     */
    public static String getSelfPath() {
        return C.Path.SELF_PATH;
    }
}
