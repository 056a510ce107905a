/*
 * Parses trimmed text to an int, falling back to the caller's default for null, non-numeric or
 * out-of-int-range text; " 42 " gives 42.
 */
package com.jalnoren.utils;

/**
 * 字符串转整数
 */
public class IntegerUtil {
    private IntegerUtil() {
    }

    /**
     * 解析失败时返回默认值
     */
    public static int str2Int(String value, int defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
