/*
 * Decrypts Base64 text with AES under the given key, cipher transformation and optional IV, and
 * returns the plain bytes; any failure is thrown to the caller.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the bundled ad config file (Base64 text).
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    public static byte[] decryptBase64AES(byte[] data, byte[] key, String transformation, byte[] iv) throws Exception {
        // Decodes with NO_WRAP; malformed Base64 makes Android's decoder throw
        // IllegalArgumentException.
        byte[] raw = Base64.decode(data, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        // A null IV initializes the cipher without parameters, which suits only transformations
        // that need none.
        if (iv == null) {
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
        } else {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
        }
        return cipher.doFinal(raw);
    }
}
