/*
 * Static file helpers: join path segments with single separators, test existence, total the size
 * of a file or directory tree, delete recursively, and make sure a directory exists. Null paths
 * give false or 0 instead of throwing.
 */
package com.ralbetec.jalnoren.utils;

import java.io.File;

/**
 * 文件工具：路径拼接、存在判断、大小、删除、建目录
 */
public class FileUtils {
    private FileUtils() {
    }

    /**
     * 用路径分隔符拼接各段，相邻分隔符只保留一个
     */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Null and empty segments are skipped, so concat("a", null, "b") gives "a/b" where the
            // separator is '/'.
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                boolean endSep = sb.charAt(sb.length() - 1) == File.separatorChar;
                boolean startSep = part.charAt(0) == File.separatorChar;
                // With '/': ("a/", "/b") drops one slash to give "a/b", and ("a", "b") inserts
                // one; repeated slashes inside a single part are kept.
                if (endSep && startSep) {
                    part = part.substring(1);
                } else if (!endSep && !startSep) {
                    sb.append(File.separatorChar);
                }
            }
            sb.append(part);
        }
        return sb.toString();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 文件大小；目录为其中所有文件大小之和
     */
    public static long getLength(String path) {
        return path == null ? 0 : getLength(new File(path));
    }

    private static long getLength(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // Files were handled above, so null here means an unreadable directory or an I/O error,
        // and such a directory adds 0.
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
        if (!file.exists()) {
            // A path that is already gone counts as deleted.
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored. A child that fails to delete leaves the directory
                // non-empty, so the final delete returns false.
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean createOrExistsDir(File dir) {
        // An existing plain file at this path gives false rather than being replaced.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }
}
