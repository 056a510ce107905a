/*
 * Reads and writes the same store as KeyChainUtil with no separate prefix, so keys here and there
 * collide; reads swap a missing value for the caller's default, "" unless given.
 */
package com.jalnoren.utils;

/**
 * 家长中心的钥匙串数据，存放在 KeyChainUtil 中
 */
public class PCKeyChainUtils {
    private PCKeyChainUtils() {
    }

    public static void setKeyData(String key, String value) {
        KeyChainUtil.get().setKeyChain(key, value);
    }

    /**
     * 未保存过时为空串
     */
    public static String getValues(String key) {
        return getValues(key, "");
    }

    public static String getValues(String key, String defValue) {
        String value = KeyChainUtil.get().getKeyChain(key);
        return value == null ? defValue : value;
    }
}
