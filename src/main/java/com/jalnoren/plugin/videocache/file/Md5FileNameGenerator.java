/*
 * Builds a cache file name from the MD5 of a url, with the file extension taken from the key. When
 * only a key is given, it recovers the url that an earlier call with both arguments stored in the
 * shared KeyHelper.keyUrlMap.
 */
package com.jalnoren.plugin.videocache.file;

import android.text.TextUtils;

import com.jalnoren.plugin.videocache.KeyHelper;
import com.jalnoren.plugin.videocache.ProxyCacheUtils;

/**
 * {@link FileNameGenerator} implementation.
 * Generates the file name from the MD5 of the url.
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int extensionMinLength = 4;

    @Override
    public String generate(String url,String key) {
        // The extension comes from key, not url, so key must be non-null here because getExtension
        // calls lastIndexOf on it.
        String extension = getExtension(key);
        //同时传入key和url时，记录key对应的url
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(url)) {
            KeyHelper.keyUrlMap.put(key, url);
        }
        //只传入key时，从记录中查出url
        String name = null;
        // A key that was never paired with a url falls through to hashing the empty string, so
        // every such key gets the same name.
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            url = KeyHelper.keyUrlMap.get(key);
            if (!TextUtils.isEmpty(url)) {
                name = ProxyCacheUtils.computeMD5(url);
            } else {
                name = ProxyCacheUtils.computeMD5("");
            }
        } else {
            name = ProxyCacheUtils.computeMD5(url);
        }
        //具体文件名
        if (TextUtils.isEmpty(extension)) {
            // Without an extension the name ends in .mp4, and the return below adds nothing more.
            name = name + ".mp4";
        }
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Accepts at most four characters after the last dot, and only when that dot comes after
        // the last slash. For "a/b.mp4" (length 7, dot at 3), 3 + 2 + 4 = 9 > 7 gives "mp4", while
        // a five-character suffix fails the test and yields "".
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + extensionMinLength > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
