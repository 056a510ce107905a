/*
 * Hashes UTF-8 text with MD5 into lowercase hex.
 */
package com.jalnoren.plugin.videocache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 缓存工具
 */
public class ProxyCacheUtils {

    private ProxyCacheUtils() {
    }

    /**
     * 字符串的 MD5（32 位小写十六进制）
     */
    public static String computeMD5(String string) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops a negative byte from sign-extending, so -1 prints as
                // "ff"; 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 algorithm is rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
