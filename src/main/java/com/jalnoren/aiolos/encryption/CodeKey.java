package com.jalnoren.aiolos.encryption;

/**
 * Native 方式加密
 */
public class CodeKey {

    /**
     * 获取 AES 秘钥
     */
    public static native String stringForAesSeed();

    /**
     * 获取 MD5 秘钥
     */
    public static native String stringForMd5();

    public static void do_() {
        System.loadLibrary("aiolos-native-lib");
    }

    static {
        // Runs once when the class is first used, before either native method can be called.
        System.loadLibrary("aiolos-native-lib");
    }

}
