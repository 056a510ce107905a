/*
 * Reads the app's own signing identity in two ways. One is from the installed package's signature
 * list. The other opens the APK as a jar, reads every entry so its certificates are verified, and
 * hex-encodes the first certificate. decode resolves strings carrying the fixed prefix through
 * SignatureVerify and returns other text unchanged.
 */
package com.ralbetec.android.sign.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.android.sign.SignatureVerify;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class SignatureUtil {
    /**
     * Null or empty input yields an empty string.
     */
    public static String decode(String keys) {   //  解密字符串
        if (TextUtils.isEmpty(keys)) return "";
        if (keys.startsWith("jalnoren")) {
            return SignatureVerify.decode(keys);
        } else {
            return keys;
        }
    }

    public static String getSign(Context context) {
        // Scans all installed packages for the one whose name matches this app, and returns null
        // if none matches; only the first signature is used.
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            if (packageInfo.packageName.equals(context.getPackageName())) {
                return packageInfo.signatures[0].toCharsString();
            }
        }
        return null;
    }

    /**
     * Every entry that is not a directory and lies outside META-INF/ must carry the same
     * certificates as the first such entry, in both contents and count. Any mismatch closes the
     * jar and returns null, and so does any exception. The result is the lowercase hex of the
     * first certificate's encoded form.
     */
    @SuppressWarnings("rawtypes")
    public static String getApkSignByApk(Context context) {
        //这一段是计算apk签名的，验证通过后，就可以拿到对应的apk签名了。
        byte[] readBuffer = new byte[8192];
        Certificate[] certs = null;
        try {
            String apkPath = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
            JarFile jarFile = new JarFile(apkPath);
            Enumeration entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                Log.i("lqc-test", "while1");
                JarEntry entry = (JarEntry) entries.nextElement();
                Log.i("lqc-test", "while1.1");
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                Certificate[] entryCerts = loadCertificates(jarFile, entry, readBuffer);
                System.out.println("File " + apkPath + " entry "
                        + entry.getName() + ": certs=" + certs + " ("
                        + (certs != null ? certs.length : 0) + ")");
                if (certs == null) {
                    certs = entryCerts;
                } else {
                    for (int i = 0; i < certs.length; i++) {
                        boolean found = false;
                        if (entryCerts != null) {
                            for (int j = 0; j < entryCerts.length; j++) {
                                if (certs[i] != null
                                        && certs[i].equals(entryCerts[j])) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found || certs.length != entryCerts.length) {
                            jarFile.close();
                            return null;
                        }
                    }
                }
                Log.i("lqc-test", "while2");
            }
            jarFile.close();
            String sign = new String(toChars(certs[0].getEncoded()));
            return sign;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Certificate[] loadCertificates(JarFile jarFile, JarEntry je, byte[] readBuffer) {
        try {
            // Reads the entry to its end before getCertificates is called, because a JarEntry
            // reports certificates only after its data has been fully read and verified. The bytes
            // themselves are discarded into the shared buffer.
            InputStream is = jarFile.getInputStream(je);
            try {
                while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                }
            } finally {
                is.close();
            }
            return je != null ? je.getCertificates() : null;
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("Exception reading " + je.getName() + " in "
                    + jarFile.getName() + ": " + e);
        }
        return null;
    }

    /**
     * Writes two lowercase hex digits per byte, high nibble first, so N bytes become 2N chars. The
     * & 0xf masks keep negative bytes in range; for example, 0xA7 (-89) gives 'a' then '7'.
     */
    private static char[] toChars(byte[] mSignature) {
        byte[] sig = mSignature;
        final int N = sig.length;
        final int N2 = N * 2;
        char[] text = new char[N2];
        for (int j = 0; j < N; j++) {
            byte v = sig[j];
            int d = (v >> 4) & 0xf;
            text[j * 2] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d));
            d = v & 0xf;
            text[j * 2 + 1] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d));
        }
        return text;
    }
}
