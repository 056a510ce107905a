package com.jalnoren.managers;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.app.App;

/**
 * Keys of outside services (the WeChat app id) as the manifest meta-data gives them.
 */
public class AppKeyManager {

    private static final AppKeyManager INSTANCE = new AppKeyManager();

    /** The WeChat app id (meta-data WX_APPID; empty when not set). */
    public String mWxAppid;

    private AppKeyManager() {
        mWxAppid = getValueWithMetadate("", "WX_APPID");
    }

    public static AppKeyManager get() {
        return INSTANCE;
    }

    /** The manifest meta-data value under metaKey, or value when the manifest has none. */
    public static String getValueWithMetadate(String value, String metaKey) {
        Bundle metaData = App.getMetaData();
        Object meta = metaData == null ? null : metaData.get(metaKey);
        if (meta != null && !TextUtils.isEmpty(String.valueOf(meta))) {
            return String.valueOf(meta);
        }
        return value;
    }
}
