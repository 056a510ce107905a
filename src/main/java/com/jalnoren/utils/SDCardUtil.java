/*
 * Wraps Environment and StatFs for the primary external storage: mount state, root path, total and
 * free bytes, plus existence checks and recursive deletion by path. Size queries return 0 when
 * StatFs fails.
 */
package com.jalnoren.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 外部存储（SD 卡）：路径、容量、文件存在与删除
 */
public class SDCardUtil {
    private SDCardUtil() {
    }

    /**
     * 外部存储已挂载可读
     */
    public static boolean readSDCard() {
        String state = Environment.getExternalStorageState();
        // Read-only mounts count, so true does not mean the storage is writable.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * 外部存储根目录，带结尾分隔符
     */
    public static String getSDPATH() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static long getSDTotalSize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            return stat.getTotalBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getSDAvailableSize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            return stat.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean checkFileExist(String path) {
        // Works for directories too; a null path gives false.
        return path != null && new File(path).exists();
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteDir4SDCard(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory; for a
        // plain file listFiles returns null and only the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The result is ignored, so a failed deletion leaves the file in place without notice.
        file.delete();
    }
}
