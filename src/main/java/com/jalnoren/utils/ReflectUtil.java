/*
 * Calls a static method of a named class, chosen only by name and argument count.
 */
package com.jalnoren.utils;

import java.lang.reflect.Method;

/**
 * 反射调用
 */
public class ReflectUtil {
    private ReflectUtil() {
    }

    /**
     * 按方法名和参数个数找到静态方法并调用
     */
    public static Object invokeStaticMethod(String className, String methodName, Object[] args) throws Exception {
        Class<?> clazz = Class.forName(className);
        int count = args == null ? 0 : args.length;
        for (Method method : clazz.getDeclaredMethods()) {
            // Only methods declared on the class itself are searched, private ones included; among
            // overloads with the same count, the first one getDeclaredMethods returns wins, and
            // that order is not specified.
            if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName + " with " + count + " arguments");
    }
}
