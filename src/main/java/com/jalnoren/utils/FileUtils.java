/*
 * Null-tolerant file helpers for existence, total size, recursive delete and UTF-8 text writes. A
 * null path gives false, and a missing file counts as size 0.
 */
package com.jalnoren.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件工具：存在判断、大小、删除、写文本
 */
public class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * 文件大小；目录为其中所有文件大小之和
     */
    public static long getLength(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // For a directory the size is the recursive sum of its files. The directory entries
        // themselves add nothing, and an unreadable listing adds 0.
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getLength(child);
            }
        }
        return total;
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        // An already missing file counts as deleted. Children are removed first and their results
        // are ignored, but a leftover child makes the final delete of this directory return false.
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * 以 UTF-8 写入文本，覆盖原文件
     */
    public static boolean writeTxt(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            // Null text writes an empty file; existing content is overwritten, not appended.
            os.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
