/*
 * Computes MD5 digests of UTF-8 text or of a file's bytes and renders them as lowercase hex;
 * failures come back as "" for text and null for files. The three text methods all go through
 * MD5Encode, and the file path streams through getMD5(InputStream).
 */
package com.jalnoren.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要，结果为 32 位小写十六进制
 */
public class MD5 {
    private MD5() {
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble then the low one, each masked to 0..15; forDigit yields
            // lowercase, so byte 0xAB becomes "ab" and each byte always gives two characters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static String md5For32BitLowercase(String text) {
        return MD5Encode(text);
    }

    public static String md5(String text) {
        return MD5Encode(text);
    }

    public static String MD5Encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 文件内容的 MD5，读不到时为 null
     */
    public static String getMD5(File file) {
        // Directories and missing paths return null before any read.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return getMD5(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads in 8 KB chunks so large files are never held in memory whole; the stream is not closed
     * here, the caller owns it.
     */
    static String getMD5(InputStream in) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            digest.update(buffer, 0, len);
        }
        return toHex(digest.digest());
    }
}
