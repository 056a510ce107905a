/*
 * Converts objects to and from JSON through one Gson instance, created once and shared by both
 * static methods.
 */
package com.ralbetec.android.util;

import com.google.gson.Gson;

/**
 * Gson 转换；解析失败时抛出 Gson 的异常
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
