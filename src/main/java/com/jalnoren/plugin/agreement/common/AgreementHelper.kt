/*
 * Builds a pipe-separated list of registered module names, with "plugin_" removed from each and
 * the result lowercased.
 */
package com.jalnoren.plugin.agreement.common

import android.text.TextUtils
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import java.util.Locale

object AgreementHelper {

    /**
     * 获取以|拼接的模块名称
     */
    fun joinModuleNames(): String {
        val builder = StringBuilder()
        AppModuleManager.get().listModules().forEach {
            builder.append("|")
                .append(
                    it.replace("plugin_", "")
                        .lowercase(Locale.getDefault())
                )
        }
        // Each name adds a leading pipe, so the first character is dropped: "plugin_Pay" and
        // "plugin_Map" give "pay|map", and no modules give "".
        return if (!TextUtils.isEmpty(builder.toString())) {
            builder.substring(1)
        } else {
            builder.toString()
        }
    }
}
