/*
 * AES-encrypts and decrypts strings through EncryptHelper with ProjectUtil's secured server key.
 * The input is returned unchanged when it is empty, when the helper returns null, or when it
 * throws (the exception is logged).
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.network.util.EncryptHelper;

/**
 * 常用字符串操作
 */
public class StringUtils {

    public static String encryptAes(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                // The key is fetched from ProjectUtil on every call, so a later
                // setSecuredServerKey takes effect right away.
                final String encryptData = EncryptHelper.encryptByAes(data, ProjectUtil.getSecuredServerKey());
                if (encryptData != null) {
                    return encryptData;
                }
            } catch (Throwable e) {
                LogUtil.e(e);
            }
        }
        // Null input comes back as null and "" as "". A failed encryption returns the plaintext.
        return data;
    }

    /**
     * Same fallback as encryptAes: the input comes back unchanged.
     */
    public static String decryptAes(String miWen) {
        if (!TextUtils.isEmpty(miWen)) {
            try {
                // Uses the same key as encryptAes, so a string encrypted there round-trips here.
                final String decryptData = EncryptHelper.decryptByAes(miWen, ProjectUtil.getSecuredServerKey());
                if (decryptData != null) {
                    return decryptData;
                }
            } catch (Throwable e) {
                LogUtil.e(e);
            }
        }
        return miWen;
    }
}
