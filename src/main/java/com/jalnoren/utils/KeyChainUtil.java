/*
 * Keeps string key-value pairs in one private SharedPreferences file through a single shared
 * instance, reopening the file from the application context on each call.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnoren.app.App;

/**
 * 钥匙串：键值长期保存（SharedPreferences "jalnoren_keychain"）
 */
public class KeyChainUtil {
    private static final String SP_NAME = "jalnoren_keychain";
    private static final KeyChainUtil INSTANCE = new KeyChainUtil();

    private KeyChainUtil() {
    }

    public static KeyChainUtil get() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return App.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void setKeyChain(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following getKeyChain already sees the value.
        sp().edit().putString(key, value).apply();
    }

    /**
     * 未保存过时为 null
     */
    public String getKeyChain(String key) {
        return sp().getString(key, null);
    }

    public boolean deleteKeyChain(String key) {
        // commit() writes synchronously and returns whether the write succeeded.
        return sp().edit().remove(key).commit();
    }
}
