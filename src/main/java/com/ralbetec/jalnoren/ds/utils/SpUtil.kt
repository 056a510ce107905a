/*
 * A preference store named debugSystemConfig that keeps debug switches and per-window settings;
 * BaseSpUtil does the reads and writes under the name from getSpName. Window settings are stored
 * as Gson JSON under "window_" plus the window key.
 */
package com.ralbetec.jalnoren.ds.utils

import com.google.gson.Gson
import com.ralbetec.jalnoren.base.sp.BaseSpUtil
import com.ralbetec.jalnoren.ds.ui.window.DsWindowConfig
import kotlin.jvm.JvmStatic

object SpUtil : BaseSpUtil() {

    private const val SPNAME = "debugSystemConfig"

    override fun getSpName(): String {
        return SPNAME
    }

    fun saveSwitch(key: String, value: Boolean) {
        putBoolean(key, value)
    }

    fun getSwitch(key: String?, defaultValue: Boolean): Boolean {
        return getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun isDebugVisibility(): Boolean {
        return getSwitch(DEBUG_VISIBILITY_KEY, true)
    }


    fun setDebugVisibility(boolean: Boolean) {
        saveSwitch(DEBUG_VISIBILITY_KEY, boolean)
    }

    //记录首次启动次数的key
    const val START_APP_COUNT = "START_APP_COUNT"

    const val WINDOW_KEY = "window_"

    fun getWindowConfig(key: String): DsWindowConfig {
        val string = getString(WINDOW_KEY + key, "")
        // Malformed stored JSON falls back to a default DsWindowConfig instead of throwing.
        return try {
            Gson().fromJson(string, DsWindowConfig::class.java)
        } catch (e: Exception) {
            DsWindowConfig()
        }
    }

    fun saveWindowConfig(key: String, dsWindowConfig: DsWindowConfig) {
        putString(WINDOW_KEY + key, Gson().toJson(dsWindowConfig))
    }

    const val DEBUG_VISIBILITY_KEY = "DEBUG_VISIBILITY"
}
