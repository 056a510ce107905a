package com.jalnoren.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-chain values stored per platform (the engine that asked), so one key can hold a value for
 * each platform.
 */
public class KeyChainProxy {

    private static final String SP_NAME = "keychain_platform";
    private static final KeyChainProxy INSTANCE = new KeyChainProxy();

    public static KeyChainProxy get() {
        return INSTANCE;
    }

    public void platformPutExtra(String key, String value, String platform) {
        SharedPreferences sp = App.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(platform + "_" + key, value).apply();
    }
}
