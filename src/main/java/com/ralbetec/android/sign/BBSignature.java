/*
 * Provides the signature module, a process-wide singleton that registers itself with
 * BBModuleManager and answers ISignature calls for signature checks, keys, and encryption and
 * decryption. Each key getter reads an application meta-data entry and returns its text unchanged
 * when it lacks the fixed prefix checked in that method; otherwise it hands the lookup to
 * SignatureVerify. Encryption and the secret key come from Core.Companion. The constructor also
 * sets ProtectCheckHelper.IS_DEBUG, so the debug flag given to the first getInstance call turns
 * off the protection check.
 */
package com.ralbetec.android.sign;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.android.base.BB;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.BaseModule;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.android.base.module.ISignature;
import com.ralbetec.android.base.util.L;
import com.ralbetec.android.security.Core;
import com.ralbetec.android.sign.util.GetMetadataUtil;
import com.ralbetec.android.sign.util.ProtectCheckHelper;
import com.ralbetec.jalnoren.sign.R;

import java.nio.charset.StandardCharsets;

public class BBSignature extends BaseModule<BBSignature> implements ISignature {

    private static final String SECURED_SERVER_KEY = "SECURED_SERVER_KEY";
    private static volatile BBSignature bbSignature;
    private BBSignature(Context context,boolean isDebug) {
        super(context,isDebug);
        ProtectCheckHelper.IS_DEBUG = isDebug;
    }

    /**
     * Uses double-checked locking on the volatile field, so only the first call's context and
     * isDebug are used and later arguments are ignored.
     */
    public static BBSignature getInstance(Context context,boolean isDebug) {
        if (bbSignature == null) {
            synchronized (BBSignature.class) {
                if (bbSignature == null) {
                    bbSignature = new BBSignature(context,isDebug);
                }
            }
        }
        return bbSignature;
    }

    /**
     * Registers the singleton under the name "signature" unless BB.getSignature() already returns
     * non-null; a ModuleExistException from addModule is only printed.
     */
    public void init() {
        try {
            if (BB.getSignature() == null) {
                BBModuleManager.addModule(bbSignature.getModuleName(), bbSignature);
            }
            L.e("==bbSignature==添加到BBModuleManager");
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {

    }

    @Override
    public String desc() {
        // Returns an empty string in debug mode and null otherwise.
        if (isDebug) return "";
        return null;
    }

    @Override
    public int getModuleVersion() {
        return 11000;
    }

    @Override
    public String getModuleName() {
        return "signature";
    }

    @Override
    public String[] listDependencies() {
        // The array is not empty: it holds one empty string.
        return new String[]{""};
    }

    @Override
    public boolean checkSignature(Context context) {
        return SignatureVerify.checkSignatureNative(context);
    }

    @Override
    public String getXXTeaKey(Context context) {
        // The string resource gives the name of the meta-data entry to read. String.valueOf turns
        // a null lookup result into the text "null", which lacks the prefix and is returned as it
        // is.
        String xxTeaKeyFlag = BBModuleManager.getContext().getString(R.string.ndk_business_xxtea_key);
        String mXXTeaKey = String.valueOf(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), xxTeaKeyFlag));
        if (mXXTeaKey.startsWith("jalnoren")) {
            return SignatureVerify.getXXTeaKey(context);
        } else {
            return mXXTeaKey;
        }
    }

    @Override
    public String getSecretKey(Context context) {
        return Core.Companion.stringForMd5();
    }

    @Override
    public String getADXXTeaKey(Context context) {
        String xxTeaKeyFlag = BBModuleManager.getContext().getString(R.string.ndk_ad_network_xxtea_key);
        String mXXTeaKey = String.valueOf(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), xxTeaKeyFlag));
        if (mXXTeaKey.startsWith("jalnoren")) {
            return SignatureVerify.getADXXTeaKey(context);
        } else {
            return mXXTeaKey;
        }
    }

    @Override
    public String getADSecretKey(Context context) {
        String secretKeyFlag = BBModuleManager.getContext().getString(R.string.ndk_ad_network_secret_key);
        String mSecretKey = String.valueOf(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), secretKeyFlag));
        if (mSecretKey.startsWith("jalnoren")) {
            return SignatureVerify.getADSecretKey(context);
        } else {
            return mSecretKey;
        }
    }

    @Override
    public String getCustomXXTeaKey(Context context, String keyFlag) {
        // Here keyFlag is itself the meta-data name, and it is also passed on to SignatureVerify
        // when the prefix matches.
        String mXXTeaKey = String.valueOf(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), keyFlag));
        Log.e("asd", "==getCustomXXTeaKey==");
        if (mXXTeaKey.startsWith("jalnoren")) {
            return SignatureVerify.getCustomXXTeaKey(context, keyFlag);
        } else {
            return mXXTeaKey;
        }
    }

    @Override
    public String getCustomSecretKey(Context context, String keyFlag) {
        String mSecretKey = String.valueOf(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), keyFlag));
        Log.e("asd", "==getCustomSecretKey==");
        if (mSecretKey.startsWith("jalnoren")) {
            return SignatureVerify.getCustomSecretKey(context, keyFlag);
        } else {
            return mSecretKey;
        }
    }

    @Override
    public String getAesKey(Context context, String keyFlag) {
        // Reads the meta-data entry named SECURED_SERVER_KEY and returns its text form.
        String mAesKey = String.valueOf(GetMetadataUtil.loadMetaData(BBModuleManager.getContext(), SECURED_SERVER_KEY));
        return mAesKey;
    }

    @Override
    public String encryptByAes(String source, String keyFlag) {
        // The source text is encoded as UTF-8, and those bytes are passed with keyFlag to
        // Core.Companion.
        return Core.Companion.encryptAndBase64EncodeIndependence(source.getBytes(StandardCharsets.UTF_8), keyFlag);
    }

    @Override
    public String decryptByAes(String source, String keyFlag) {
        // Returns the input unchanged when decryption throws or yields empty text. For example, an
        // input that is not valid ciphertext comes back as it was.
        try {
            String decryptStr = new String(Core.Companion.base64DecodeAndDecryptIndependence(source, keyFlag), StandardCharsets.UTF_8);
            if (!TextUtils.isEmpty(decryptStr)) {
                return decryptStr;
            }
            return source;
        } catch (Exception e) {
            return source;
        }
    }

    @Override
    public BBSignature getIModuleImpl() {
        return this;
    }
}
