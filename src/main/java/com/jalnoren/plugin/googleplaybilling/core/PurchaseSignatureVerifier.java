/*
 * Checks a Play purchase's JSON against its Base64 signature using an RSA public key. The key is
 * read from the manifest helper and kept in a static field. verifyPurchase loads the key if needed
 * and rejects empty input. It then decodes the key into an X.509 public key and runs a SHA1withRSA
 * check over the JSON bytes. Handled errors are logged and turn into false.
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
 * 在客户端验证购买结果的签名。
 */
public class PurchaseSignatureVerifier {
    private static final String TAG;
    // 算法
    private static final String KEY_ALGORITHM = "RSA";
    // 签名验证算法
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    /**
     * Loaded lazily; if the lookup returns empty, it is retried on the next call.
     */
    private static String publicKeyBase64 = null;

    static {
        TAG = "c";
    }

    /**
     * 验证签名与订单数据是否匹配。
     *
     * @param originalJson 订单数据
     * @param signature    签名
     * @return true success.
     */
    public static boolean verifyPurchase(String originalJson, String signature) {
        // The key is looked up only while the cached value is null or empty.
        if (TextUtils.isEmpty(publicKeyBase64)) {
            publicKeyBase64 = ManifestUtil.getValueWithSubString("A57");
        }
        // Any empty input fails before any crypto work is done.
        if (TextUtils.isEmpty(originalJson) || TextUtils.isEmpty(publicKeyBase64)
                || TextUtils.isEmpty(signature)) {
            LogUtil.e(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key = parsePublicKey(publicKeyBase64);
        return verifySignature(key, originalJson, signature);
    }

    /**
     * 通过base64字符串解析出公钥对象。
     *
     * @param publicKeyBase64 密钥的base64信息。
     * @return 公钥对象。
     */
    private static PublicKey parsePublicKey(String publicKeyBase64) {
        try {
            // Bad Base64 here throws IllegalArgumentException, which this method does not catch.
            byte[] decodedKey = Base64.decode(publicKeyBase64, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            LogUtil.e(TAG, "RSA is guaranteed to be available");
        } catch (InvalidKeySpecException e) {
            LogUtil.e(TAG, "Invalid key specification: $e");
        }
        // Null means the key could not be built; verifyPurchase passes it on unchanged.
        return null;
    }

    /**
     * 签名验证过程。
     *
     * @param publicKey   公钥信息。
     * @param signedData  签名的订单信息数据。
     * @param signatureBase64 对应密钥的签名信息。
     * @return true 验证成功
     */
    private static boolean verifySignature(PublicKey publicKey, String signedData, String signatureBase64) {
        byte[] signature;
        try {
            // A malformed signature string is rejected here before any key work.
            signature = Base64.decode(signatureBase64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "Base64 decoding failed.");
            return false;
        }
        try {
            Signature signatureVerification = Signature.getInstance(SIGNATURE_ALGORITHM);
            signatureVerification.initVerify(publicKey);
            // getBytes uses the default charset, UTF-8 on Android, so the JSON must be the exact
            // text that was signed.
            signatureVerification.update(signedData.getBytes());
            // A false result from verify is a mismatch, not an error; the exceptions caught below
            // also end in false.
            if (!signatureVerification.verify(signature)) {
                LogUtil.e(TAG, "Signature verification failed...");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            LogUtil.e(TAG, "RSA is guaranteed to be available.");
        } catch (InvalidKeyException e) {
            LogUtil.e(TAG, "Invalid key specification.");
        } catch (SignatureException e) {
            LogUtil.e(TAG, "Signature exception.");
        }
        return false;
    }
}
