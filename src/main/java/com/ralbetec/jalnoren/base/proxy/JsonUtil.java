/*
 * Converts between objects and JSON with two shared Gson instances, one compact and one
 * pretty-printed. The fromJson methods log failures through LogUtil and return null.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Gson 的 JSON 转换；解析失败时返回 null
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();
    private static final Gson GSON_FORMAT = new GsonBuilder().setPrettyPrinting().create();

    private JsonUtil() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String toJsonFormat(Object obj) {
        return GSON_FORMAT.toJson(obj);
    }

    /**
     * A null result means either a parse failure or JSON whose value is null; callers cannot tell
     * the two apart.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e("JsonUtil", "fromJson failed", e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e("JsonUtil", "fromJson failed", e);
            return null;
        }
    }
}
