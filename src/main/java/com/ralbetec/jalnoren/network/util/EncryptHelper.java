/*
 * Encrypts and decrypts text for the ClientHeaderInfo header. encryptWith chooses by encrypt type,
 * and AES is its only case. Results are Base64 text, and a null result means either that no key
 * was given or that the operation failed.
 */
package com.ralbetec.jalnoren.network.util;

import android.text.TextUtils;

import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding, Base64 text. The key is the key text's UTF-8 bytes cut or zero-padded to
 * 16. Every method answers null when there is no key or the data cannot be handled.
 */
public class EncryptHelper {

    /**
     * A null type, or a type with no case, returns null rather than the plain data.
     */
    public static String encryptWith(EncryptTypeEnum type, String key, String data) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case AES:
                return encryptByAes(data, key);
            default:
                return null;
        }
    }

    public static String encryptByAes(String data, String key) {
        // An empty key returns null before any cipher is created.
        if (data == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptByAes(String data, String key) {
        if (data == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            // The input is trimmed before Base64 decoding, so a trailing newline is accepted; bad
            // Base64, a wrong key or bad padding all end in null.
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) {
        // Arrays.copyOf cuts the key bytes or pads them with zero bytes to 16: a 5-byte key text
        // gets 11 zeros, and a 20-byte one loses its last 4.
        return new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }
}
