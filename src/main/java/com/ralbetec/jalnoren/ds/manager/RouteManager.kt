/*
 * Builds a list of RouteData by reflection over two route-table manager classes and keeps it in
 * the shared list for reuse. Each table becomes one entry named by its classify field, with its
 * declared method names as paths. getRouteList loads only while the list is empty, so later calls
 * return the same mutable list. openProtocol passes a URL to a static openProtocol method, trying
 * a second class when the first call throws, and returns an empty string if both fail.
 */
package com.ralbetec.jalnoren.ds.manager

import android.annotation.SuppressLint
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.ds.data.RouteData
import com.ralbetec.jalnoren.ds.utils.DsReflectUtil

/**
 * @desc 路由对象管理类
 */
object RouteManager {
    var list: MutableList<RouteData> = ArrayList()

    fun getRouteList(): List<RouteData> {
        // If both loads fail or find no tables, the list stays empty and every call repeats the
        // reflection.
        if (list.isEmpty()) {
            addRouteList("com.jalnoren.bbmodule.system.route.BBRouteTableManger")
            addRouteList("com.jalnoren.math.route.BBRouteTableManger")
            if (list.size > 1) {
                list.sortBy { it.name }
            }
        }
        return list
    }

    private fun addRouteList(className: String) {
        try {
            // Any failure from here on lands in the catch, but entries from tables already handled
            // stay in the list.
            val tableManager = DsReflectUtil.invokeStaticMethod<Any>(className, "get")
            //使用反射获取源对象字段routeTableList
            val field = tableManager.javaClass.getDeclaredField("routeTableList")
            field.isAccessible = true //设置字段可访问
            val tables = field[tableManager] as List<Any>
            for (table in tables) {
                val routeData = RouteData()
                val classify = table.javaClass.getField("classify")[table] as String
                routeData.name = classify
                val paths: MutableList<String> = arrayListOf()

                val methods = table.javaClass.declaredMethods
                for (method in methods) {
                    LogUtil.e("routeTableManger:" + table.javaClass.name + " " + classify + " " + method.name)
                    // These two method names are left out of the paths.
                    if (method.name == "startMatchInteface" || method.name == "ajc\$preClinit") {
                        continue
                    }
                    paths.add(method.name)
                }

                if (paths.size > 1) {
                    paths.sortBy { it }
                }
                // toSortedSet also drops repeated names, such as overloads, so each path appears
                // once in natural string order.
                routeData.paths = paths.toSortedSet().toList()
                list.add(routeData)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openProtocol(protocolUrl: String): String {
        try {
            @SuppressLint("PrivateApi") val proxyClass = Class.forName("com.jalnoren.bbmodule.system.jni.PlatformSystem")
            val method = proxyClass.getMethod("openProtocol", String::class.java)
            return method.invoke(null, protocolUrl) as String
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                @SuppressLint("PrivateApi") val proxyClass = Class.forName("com.jalnoren.bbmodule.system.jni.RouteUtil")
                val method = proxyClass.getMethod("openProtocol", String::class.java)
                return method.invoke(null, protocolUrl) as String
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
    }
}
