package com.ralbetec.jalnoren.ds.utils

/**
 * 描述：反射工具类
 */
object DsReflectUtil {

    /**
     * Calls the public static no-argument method methodName of className.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> invokeStaticMethod(className: String, methodName: String): T {
        val method = Class.forName(className).getMethod(methodName)
        return method.invoke(null) as T
    }

    /**
     * The value of the static field fieldName of className.
     */
    fun getStaticProperty(className: String, fieldName: String): Any? {
        val field = Class.forName(className).getDeclaredField(fieldName)
        field.isAccessible = true
        return field.get(null)
    }
}
