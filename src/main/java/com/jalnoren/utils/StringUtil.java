package com.jalnoren.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串处理：文件名、扩展名、列表与字符串互转、计数
 */
public class StringUtil {
    private static final String LIST_SEPARATOR = ",";

    private StringUtil() {
    }

    /**
     * 路径或 URL 的最后一段（去掉查询参数）
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileNameWithOutExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 扩展名（带点），如 ".png"；没有时为空串
     */
    public static String getEndType(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    public static String listToString(List<String> list) {
        return TextUtils.join(LIST_SEPARATOR, list);
    }

    public static List<String> stringToList(String value) {
        return new ArrayList<>(Arrays.asList(value.split(LIST_SEPARATOR)));
    }

    /**
     * sub 在 str 中出现的次数（不重叠）
     */
    public static int getCharCount(String str, String sub) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        int index = 0;
        while ((index = str.indexOf(sub, index)) != -1) {
            count++;
            index += sub.length();
        }
        return count;
    }

    /**
     * 权限短名转完整名，如 "WRITE_EXTERNAL_STORAGE" → "android.permission.WRITE_EXTERNAL_STORAGE"
     */
    public static String getPermission(String name) {
        return "android.permission." + name;
    }
}
