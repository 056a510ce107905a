/*
 * Declares the app module named AdDt, whose implementation is the module object itself. It
 * registers automatically only when running in the main process.
 */
package com.jalnoren.plugin.addt

import android.content.Context

import com.jalnoren.base.template.AppModule
import com.ralbetec.jalnoren.base.BBHelper

class PluginAdDt(context: Context): AppModule<Any>(context) {

    override fun getModuleName(): String {
        return "AdDt"
    }

    override fun getModuleImpl(): Any {
        return this
    }

    override fun desc(): String {
        return "Dt广告组件"
    }

    override fun autoRegister(): Boolean {
        return BBHelper.isMainProcess()
    }
}
