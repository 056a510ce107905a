/*
 * Singleton over one private SharedPreferences file, fetched again from the app context on each
 * call. Strings saved with encode true are stored as Base64 of their UTF-8 bytes and must be read
 * with encode true to get the text back.
 */
package com.ralbetec.jalnoren.account.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.ralbetec.jalnoren.base.BBHelper;

import java.nio.charset.StandardCharsets;

/**
 * 帐号模块的 SharedPreferences；encode 为 true 的值以 Base64 保存
 */
public class SpUtil {
    private static final String FILE_NAME = "jalnoren_account";
    private static final SpUtil INSTANCE = new SpUtil();

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return BBHelper.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getString(key, defValue, false);
    }

    public String getString(String key, String defValue, boolean encode) {
        // Reading with a null default lets a missing key return defValue as given, never decoded.
        String value = sp().getString(key, null);
        if (value == null) {
            return defValue;
        }
        // An empty stored value comes back as is; a value not written as Base64 would fail to
        // decode here.
        return encode && !value.isEmpty() ? new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8) : value;
    }

    public void putString(String key, String value) {
        putString(key, value, false);
    }

    public void putString(String key, String value, boolean encode) {
        // Null or empty values are stored raw, so they read back the same under either encode
        // setting.
        String saved = encode && !TextUtils.isEmpty(value)
                ? Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) : value;
        // apply() updates memory at once and writes to disk in the background.
        sp().edit().putString(key, saved).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
