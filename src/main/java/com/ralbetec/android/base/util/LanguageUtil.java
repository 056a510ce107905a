/*
 * Reports the system language two ways: by delegating to the library LanguageUtil, or by forming a
 * BCP 47 tag from the JVM default Locale.
 */
package com.ralbetec.android.base.util;

import java.util.Locale;

/**
 * 当前系统语言
 */
public class LanguageUtil {
    private LanguageUtil() {
    }

    public static String getLanguage() {
        // Written fully qualified because this class has the same simple name.
        return com.ralbetec.jalnoren.utils.LanguageUtil.getLanguage();
    }

    /**
     * 请求头 Accept-Language 用的语言标签，如 "zh-CN"
     */
    public static String getAcceptAppLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
