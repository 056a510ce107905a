/*
 * Holds the cache folder, size limit and file-name rule collected by a Builder and copied once in
 * the constructor. isCached turns a URL and key into a file name through the generator, looks for
 * that file in the cache folder, and counts it as cached only when it exists and is non-empty.
 */
package com.jalnoren.plugin.videocache;

import android.content.Context;

import com.jalnoren.plugin.videocache.file.FileNameGenerator;
import com.jalnoren.plugin.videocache.file.Md5FileNameGenerator;

import java.io.File;

/**
 * 视频缓存：缓存目录、容量上限与文件命名；用 Builder 创建
 */
public class HttpProxyCacheServer {

    private final File cacheRoot;
    private final long maxCacheSize;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    /**
     * 该地址（或 key）的视频是否已完整缓存在缓存目录里
     */
    public boolean isCached(String url, String key) {
        Preconditions.checkNotNull(url);
        // A null key becomes an empty string before naming; a null url throws
        // NullPointerException.
        File file = new File(cacheRoot, fileNameGenerator.generate(url, key == null ? "" : key));
        return file.exists() && file.length() > 0;
    }

    public static final class Builder {
        /**
         * 512 MiB, which is 536,870,912 bytes and still fits the int product.
         */
        private static final long DEFAULT_MAX_SIZE = 512 * 1024 * 1024;

        private File cacheRoot;
        private long maxCacheSize = DEFAULT_MAX_SIZE;
        private final FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

        public Builder(Context context) {
            // The default folder comes from StorageUtils, which creates it when missing.
            this.cacheRoot = StorageUtils.getIndividualCacheDirectory(context);
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = Preconditions.checkNotNull(file);
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            // Zero and negative limits are rejected; the default stays until a valid size is set.
            if (maxSize <= 0) {
                throw new IllegalArgumentException("Max size must be positive number!");
            }
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
