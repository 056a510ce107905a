/*
 * Reports free bytes on external storage or in the app directory and formats byte counts with K, M
 * and G suffixes.
 */
package com.jalnoren.utils;

import android.os.Environment;
import android.os.StatFs;

import com.jalnoren.app.C;

import java.util.Locale;

/**
 * 存储空间：可用字节数、游戏目录扣除预留后的可用空间、大小格式化
 */
public class SdUtil {
    private SdUtil() {
    }

    private static long available(String path) {
        try {
            // A path StatFs cannot read reports 0, which callers cannot tell apart from a full
            // disk.
            return new StatFs(path).getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getSDAvailableSizeByte() {
        return available(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /**
     * 游戏所在目录的可用空间减去预留大小；不大于 0 表示空间不足
     */
    public static long getGameSDAvailableSizeByte(long reserveSize) {
        // With 500 bytes free and reserveSize 600 the result is -100; a failed StatFs gives
        // -reserveSize.
        return available(C.Path.SELF_PATH) - reserveSize;
    }

    /**
     * 字节数格式化，如 "512B"、"1.5K"、"20.3M"、"1.2G"
     */
    public static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fK", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fM", mb);
        }
        // Gigabytes use two decimals: 1610612736 bytes gives "1.50G"; Locale.US keeps "." as the
        // decimal separator.
        return String.format(Locale.US, "%.2fG", mb / 1024.0);
    }
}
