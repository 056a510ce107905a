package com.ralbetec.jalnoren.utils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * assets 读取；读过的小文件缓存在内存中，内存不足时清空
 */
public class AssetsUtil {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    /**
     * 256 * 1024 is 262144 bytes; a 300000-byte file is returned but not stored.
     */
    private static final int MAX_CACHE_SIZE = 256 * 1024;
    private static final Map<String, byte[]> CACHE = new HashMap<>();

    private AssetsUtil() {
    }

    /**
     * 图片加载器可用的 assets 路径
     */
    public static String getFilePath(String assetPath) {
        if (assetPath == null) {
            return null;
        }
        if (assetPath.startsWith(ASSET_PREFIX)) {
            return assetPath;
        }
        return ASSET_PREFIX + (assetPath.startsWith("/") ? assetPath.substring(1) : assetPath);
    }

    /**
     * 读取 assets 文件全部内容，失败时为 null
     */
    public static byte[] readFormAssets(String path) {
        // The lock is released while the file is read, so two threads that miss at once may both
        // read it; the later put replaces the earlier entry.
        synchronized (CACHE) {
            byte[] cached = CACHE.get(path);
            if (cached != null) {
                // Callers must not modify the returned array: it is the cached instance that later
                // callers also get.
                return cached;
            }
        }
        try (InputStream in = BBHelper.getAppContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            byte[] bytes = out.toByteArray();
            if (bytes.length <= MAX_CACHE_SIZE) {
                synchronized (CACHE) {
                    CACHE.put(path, bytes);
                }
            }
            return bytes;
        } catch (Exception e) {
            return null;
        }
    }

    public static void onLowMemory() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }
}
