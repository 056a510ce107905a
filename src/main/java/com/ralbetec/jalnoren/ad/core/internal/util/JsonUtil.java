/*
 * Converts objects to and from JSON through one shared Gson instance, which Gson permits across
 * threads.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON of the ad SDK (Gson).
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Takes a Type so that generic targets such as lists can be parsed.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
