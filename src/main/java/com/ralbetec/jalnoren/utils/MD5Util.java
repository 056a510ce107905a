/*
 * Computes MD5 digests of a UTF-8 string or of a file's bytes and renders them as lowercase hex,
 * two characters per byte.
 */
package com.ralbetec.jalnoren.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要（32 位小写十六进制）
 */
public class MD5Util {
    private MD5Util() {
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte is split into high and low nibbles, so 0x0A becomes "0a" and leading zeros
            // survive; masking with 0xf keeps negative bytes in range.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static String MD5Encode(String text) {
        if (text == null) {
            // Null text gives "", the same result as a failed digest, so callers cannot tell the
            // two apart.
            return "";
        }
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 文件内容的 MD5，文件不存在或读取失败时为 null
     */
    public static String getFileMD5(String path) {
        File file = path == null ? null : new File(path);
        // Directories and missing paths give null, unlike the empty-string result of MD5Encode.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            // Reads in 8 KB chunks, so large files are hashed without loading them whole.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }
}
