/*
 * Keeps server JSON strings between runs in one private SharedPreferences file named "net_data",
 * reached through a singleton that is created on first use.
 */
package com.ralbetec.jalnoren.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnoren.app.App;

/**
 * Cache of server data (JSON strings) kept between runs.
 */
public class NetDataSpUtil {

    private static final String SP_NAME = "net_data";
    private static NetDataSpUtil instance;

    private final SharedPreferences sp;

    private NetDataSpUtil() {
        sp = App.get().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads making the first call still share one instance. App.get()
     * must already return the application before the first call, because the constructor opens the
     * file through it.
     */
    public static synchronized NetDataSpUtil getInstance() {
        if (instance == null) {
            instance = new NetDataSpUtil();
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    /**
     * Returns defValue when the key has never been stored.
     */
    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
