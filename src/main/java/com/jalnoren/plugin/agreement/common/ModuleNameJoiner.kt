/*
 * Builds one pipe-separated, lowercased string from every registered module name, with each
 * "plugin_" removed.
 */
package com.jalnoren.plugin.agreement.common

import android.text.TextUtils

import com.ralbetec.jalnoren.baseservice.AppModuleManager

import java.util.Locale

/**
 * 描述：隐私协议模块名称拼接工具类
 */
object ModuleNameJoiner {

    /**
     * 拼接组件名称
     */
    fun joinModuleNames(): String {
        // For modules "plugin_AdUnity" and "Agreement", the builder holds "|adunity|agreement" and
        // the result is "adunity|agreement". With no modules it returns "".
        val sb = StringBuilder()
        for (moduleName in AppModuleManager.get().listModules()) {
            sb.append("|")
            // replace removes every "plugin_" in the name, not only a leading one.
            sb.append(moduleName.replace("plugin_", "").lowercase(Locale.getDefault()))
        }
        // substring(1) removes the separator that was added before the first name.
        return if (!TextUtils.isEmpty(sb.toString())) sb.substring(1) else sb.toString()
    }

}
