/*
 * Decodes the JSON with IPCHelper.fromJson, resolves the class and parameter types, and calls the
 * method by reflection on a static target or an instance from a static accessor.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.text.TextUtils;

import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.utils.ReflectCacheManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs a method described by MethodItem JSON in this process and returns its result.
 */
public class BBIPCUtil {
    /**
     * Class.forName cannot resolve primitive type names such as "int", so these names map to their
     * primitive classes first.
     */
    private static final Map<String, Class<?>> PRIMITIVES = new HashMap<>();

    static {
        PRIMITIVES.put("int", int.class);
        PRIMITIVES.put("long", long.class);
        PRIMITIVES.put("float", float.class);
        PRIMITIVES.put("double", double.class);
        PRIMITIVES.put("short", short.class);
        PRIMITIVES.put("byte", byte.class);
        PRIMITIVES.put("char", char.class);
        PRIMITIVES.put("boolean", boolean.class);
    }

    /**
     * A static method is called directly, an instance method on the object the static accessor
     * named by instanceName returns. Null when it fails.
     */
    public static Object dealMethod(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            MethodItemDecode item = IPCHelper.fromJson(json, MethodItemDecode.class);
            Class<?> clazz = ReflectCacheManager.getClazz(item.className);
            // Null paramTypes means a method with no parameters.
            String[] types = item.paramTypes == null ? new String[0] : item.paramTypes;
            Class<?>[] paramClasses = new Class<?>[types.length];
            for (int i = 0; i < types.length; i++) {
                Class<?> primitive = PRIMITIVES.get(types[i]);
                paramClasses[i] = primitive != null ? primitive : ReflectCacheManager.getClazz(types[i]);
            }
            // getDeclaredMethod finds only methods declared in that class, not inherited ones.
            // Private methods are reached through setAccessible.
            Method method = clazz.getDeclaredMethod(item.methodName, paramClasses);
            method.setAccessible(true);
            Object target = null;
            if (!item.isStaticMethod()) {
                // The accessor must be a no-argument static method of the same class, since it is
                // invoked with a null target.
                Method accessor = clazz.getDeclaredMethod(item.instanceName);
                accessor.setAccessible(true);
                target = accessor.invoke(null);
            }
            return method.invoke(target, item.getArgs());
        } catch (Throwable throwable) {
            IPCHelper.logE("BBIPC", "dealMethod failed: " + throwable);
            return null;
        }
    }
}
