/*
 * Wraps one private SharedPreferences file per subclass in typed put/get helpers. Every call looks
 * the file up again by the current getSpName(), through the app context from BBHelper. Every write
 * goes through apply(), so reads made later in the same process see the value at once while the
 * disk write finishes in the background.
 */
package com.ralbetec.jalnoren.base.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 键值存储基类：子类给出文件名，数据保存在同名的 SharedPreferences 中。
 * userMMKV / supportIPC / keepFileName / getMMKVRootPath 是 MMKV 存储的选项；
 * MMKV 的本地库在此不可用，所有存储都落在 SharedPreferences。
 */
public abstract class BaseSpUtil {

    /**
     * Read on every call, so a subclass that returns a different name moves all later reads and
     * writes to that file.
     */
    protected abstract String getSpName();

    protected boolean userMMKV() {
        return false;
    }

    protected boolean supportIPC() {
        return false;
    }

    public boolean keepFileName() {
        return false;
    }

    protected String getMMKVRootPath() {
        return null;
    }

    /**
     * 每次按当前文件名获取，文件名可在运行时改变（如 GameSpUtil.CONFIG）
     */
    private SharedPreferences sp() {
        // The platform hands back one cached instance per file name, so looking the file up on
        // each call does not reopen it.
        return BBHelper.getAppContext().getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply() returns before the disk write ends, and callers get no success flag; the same
        // holds for every put, remove and clear below.
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        // defaultValue is returned only when the key is absent; a key stored with another type
        // makes the platform throw ClassCastException.
        return sp().getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return sp().getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public boolean contains(String key) {
        return sp().contains(key);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public List<String> allKeys() {
        // Copies the key set into a new list, so the caller can change it without touching the
        // stored keys; an empty file gives an empty list.
        return new ArrayList<>(sp().getAll().keySet());
    }

    public void clearAll() {
        sp().edit().clear().apply();
    }
}
