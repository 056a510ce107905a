/*
 * Wraps SharedPreferences with one cached SpUtil per file name, opened in private mode from the
 * app context on each access. set picks the editor method from the runtime type of the value, and
 * get picks the reader from the type of the default. A key missing from the file, or stored with a
 * different type, yields the default.
 */
package com.ralbetec.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 按文件名区分的 SharedPreferences 存储，值的类型由默认值/写入值决定
 */
public class SpUtil {
    private static final String DEFAULT_FILE = "ralbetec_base_sp";
    private static final Map<String, SpUtil> INSTANCES = new HashMap<>();

    private final String fileName;

    private SpUtil(String fileName) {
        this.fileName = fileName;
    }

    public static SpUtil getInstance() {
        return getInstance(DEFAULT_FILE);
    }

    /**
     * Synchronized so that threads asking for the same name share one instance from the plain
     * HashMap.
     */
    public static synchronized SpUtil getInstance(String fileName) {
        SpUtil sp = INSTANCES.get(fileName);
        if (sp == null) {
            sp = new SpUtil(fileName);
            INSTANCES.put(fileName, sp);
        }
        return sp;
    }

    private SharedPreferences sp() {
        return BBHelper.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void set(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // A null value removes the key, so a later get returns its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double included, is stored as its toString text; for example, 1.5d
            // becomes "1.5" and reads back only as a String.
            editor.putString(key, value.toString());
        }
        // apply writes to disk asynchronously, but the in-memory preferences show the change at
        // once.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        SharedPreferences sp = sp();
        // Checked first so that a missing key returns defValue without going through the typed
        // readers.
        if (!sp.contains(key)) {
            return defValue;
        }
        try {
            Object value;
            if (defValue instanceof Integer) {
                value = sp.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Long) {
                value = sp.getLong(key, (Long) defValue);
            } else if (defValue instanceof Boolean) {
                value = sp.getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Float) {
                value = sp.getFloat(key, (Float) defValue);
            } else if (defValue instanceof String) {
                value = sp.getString(key, (String) defValue);
            } else {
                // A null default, or one of another type, falls back to the raw stored object,
                // which the unchecked cast returns as it is.
                value = sp.getAll().get(key);
            }
            return (T) value;
        } catch (ClassCastException e) {
            return defValue;
        }
    }
}
