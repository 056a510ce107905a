package com.jalnoren.utils

import android.util.Log
import com.ralbetec.jalnoren.baseservice.AppModuleManager

/**
 * Looks plugins up by module name in the module registry.
 */
object PluginUtil {
    private const val TAG = "PluginUtil"

    /**
     * The implementation of the plugin registered under name, or null; a missing plugin is logged.
     */
    fun getPlugin(name: String?): Any? {
        val plugin = getPluginWithoutCheck(name)
        if (plugin == null) {
            Log.w(TAG, "plugin not registered: $name")
        }
        return plugin
    }

    fun getPluginWithoutCheck(name: String?): Any? {
        if (name.isNullOrEmpty()) {
            return null
        }
        return AppModuleManager.get().getModule(name)
    }
}
