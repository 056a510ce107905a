/*
 * Small File helpers that test existence, create a file with its parent directories, and report
 * length.
 */
package com.ralbetec.android.information_sharing.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 文件不存在时创建（包括父目录）
     *
     * @return 文件存在或创建成功
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // A directory already at the path counts as failure, since it cannot be written as a
            // file.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // If mkdirs fails and the parent is still absent, creation stops here.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @return 文件长度，不存在时为 -1
     */
    public static long getFileLength(File file) {
        // Directories also give -1.
        return isFileExists(file) && file.isFile() ? file.length() : -1;
    }
}
