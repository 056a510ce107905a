/*
 * Wraps one shared Gson instance that turns objects into JSON text and back. The parse helpers
 * return null instead of throwing when the JSON is malformed.
 */
package com.jalnoren.plugin.account.common

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONObject
import java.lang.reflect.Type

object JsonHelper {

    /**
     * Gson is built on first use, and every method reuses it afterwards.
     */
    private val gsonLazy = lazy { Gson() }

    private val gson: Gson by gsonLazy

    fun toJson(src: Any): String {
        return gson.toJson(src)
    }

    fun toJsonTyped(src: Any, typeOfSrc: Type): String {
        return gson.toJson(src, typeOfSrc)
    }

    fun <T> fromJsonObject(jsonObject: JSONObject?, classOfT: Class<T>): T? {
        // A null JSONObject gives null without parsing; otherwise its string form goes through
        // fromJson.
        return jsonObject?.let { fromJson(it.toString(), classOfT) }
    }

    fun <T> fromJson(json: String, classOfT: Class<T>): T? {
        try {
            return gson.fromJson(json, classOfT)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return null
    }

    fun <T> fromJsonTyped(json: String, typeOfT: Type): T? {
        try {
            return gson.fromJson<T>(json, typeOfT)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return null
    }

}
