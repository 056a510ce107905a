package com.jalnoren.utils;

import com.jalnoren.app.App;

/**
 * 读取清单 meta-data
 */
public class ManifestUtil {
    private ManifestUtil() {
    }

    /**
     * 名为 key 的 meta-data 的字符串值，未配置时为空串
     */
    public static String getValueWithSubString(String key) {
        Object value = App.get().METADATA.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
