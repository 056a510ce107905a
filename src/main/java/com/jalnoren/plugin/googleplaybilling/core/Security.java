/*
 * Checks that a Play purchase's JSON was signed by the key whose Base64 X.509 form is read from
 * the app manifest, using SHA1withRSA. verifyPurchase loads and caches that key string on first
 * use and rejects empty input. It then builds the RSA public key and verifies the signature; the
 * exceptions caught along the way are logged and yield false or null instead of propagating.
 */
package com.jalnoren.plugin.googleplaybilling.core;

import android.text.TextUtils;
import android.util.Base64;

import com.jalnoren.utils.ManifestUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * 描述：订阅校验处理
 */
public class Security {
    private static final String TAG = Security.class.getSimpleName();

    private static final String KEY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    /**
     * Cached across calls, and fetched again while it is still empty.
     */
    private static String publicKeyBase64;

    public static boolean verifyPurchase(String signedData, String signature) {
        if (TextUtils.isEmpty(publicKeyBase64)) {
            //从Manifest获取A57
            publicKeyBase64 = ManifestUtil.getValueWithSubString("A57");
        }

        // 当未提供公钥或签名数据时校验失败
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKeyBase64)
                || TextUtils.isEmpty(signature)) {
            LogUtil.e(TAG, "Purchase verification failed: missing data.");
            return false;
        }

        PublicKey key = generatePublicKey(publicKeyBase64);
        return verifySignature(key, signedData, signature);
    }

    private static PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            // The decoded bytes must form an X.509 public key; a bad key spec is logged and null
            // is returned.
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "RSA is guaranteed to be available");
        } catch (InvalidKeySpecException e) {
            LogUtil.e(TAG, "Invalid key specification: $e");
        }
        return null;
    }

    private static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // A malformed Base64 signature fails here, before any signature work.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "Base64 decoding failed.");
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM);
            signatureAlgorithm.initVerify(publicKey);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(signatureBytes)) {
                LogUtil.e(TAG, "Signature verification failed...");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "RSA is guaranteed to be available.");
        } catch (InvalidKeyException e) {
            LogUtil.e(TAG, "Invalid key specification.");
        } catch (SignatureException e) {
            LogUtil.e(TAG, "Signature exception.");
        }
        return false;
    }

}
