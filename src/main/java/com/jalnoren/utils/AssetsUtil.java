/*
 * Wraps the app's asset manager for three lookups: whether an asset opens, its full bytes, and a
 * directory listing. Each method swallows exceptions and returns a sentinel (false, null or an
 * empty array) instead of throwing.
 */
package com.jalnoren.utils;

import android.content.Context;

import com.jalnoren.app.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * assets 文件：存在判断、读取、列目录
 */
public class AssetsUtil {
    private AssetsUtil() {
    }

    public static boolean checkFileExist(Context context, String path) {
        // Existence is tested by actually opening the stream; try-with-resources closes it at
        // once, and any open failure means false.
        try (InputStream ignored = context.getAssets().open(path)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 读取 assets 文件全部内容，失败时为 null
     */
    public static byte[] readFormAssets(String path) {
        try (InputStream in = App.get().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1, so the asset size need not be known in
            // advance.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * assets 目录下的文件名，失败时为空数组
     */
    public static String[] filepathes(String dirPath) {
        try {
            // A null directory lists the assets root.
            String[] names = App.get().getAssets().list(dirPath == null ? "" : dirPath);
            return names == null ? new String[0] : names;
        } catch (Exception e) {
            return new String[0];
        }
    }
}
