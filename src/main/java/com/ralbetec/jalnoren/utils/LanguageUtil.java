/*
 * Maps the default Locale to a language code. It returns "zht" for Chinese in Taiwan, Hong Kong or
 * Macau or in Hant script, and otherwise the locale's language unchanged.
 */
package com.ralbetec.jalnoren.utils;

import java.util.Locale;

/**
 * 当前系统语言
 */
public class LanguageUtil {
    private LanguageUtil() {
    }

    /**
     * 语言代码，如 "zh"、"en"；繁体中文为 "zht"
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                    || "Hant".equals(locale.getScript())) {
                return "zht";
            }
        }
        return language;
    }
}
