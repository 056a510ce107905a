/*
 * Encrypts and decrypts strings with AES in CBC mode under a fixed key and IV, carrying ciphertext
 * as Base64 without line breaks. Each call builds a new Cipher, so the methods share no mutable
 * state.
 */
package com.ralbetec.android.information_sharing.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 共享数据的加解密（AES/CBC/PKCS5Padding，Base64 文本）。
 * 密钥只在本应用内使用，读写的都是本应用保存的数据。
 */
public class CodeAES {
    /**
     * Each constant is 16 UTF-8 bytes, so SecretKeySpec yields an AES-128 key and the IV matches
     * the 16-byte block.
     */
    private static final byte[] KEY = "ds-share-local-k".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "ds-share-local-v".getBytes(StandardCharsets.UTF_8);

    private CodeAES() {
    }

    /**
     * @return 密文，失败时为 null
     */
    public static String encode(String data) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return 明文，数据不是本方式加密的时为 null
     */
    public static String decode(String data) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
