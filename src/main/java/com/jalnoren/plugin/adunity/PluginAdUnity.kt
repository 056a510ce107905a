/*
 * Registers this object as the "AdUnity" app module, acting as its own implementation and
 * auto-registering only in the main process.
 */
package com.jalnoren.plugin.adunity

import android.content.Context

import com.jalnoren.base.template.AppModule
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 描述：Unity广告模块组件
 */
class PluginAdUnity(context: Context) : AppModule<Any>(context) {

    override fun getModuleName(): String {
        return "AdUnity"
    }

    override fun desc(): String {
        return "Unity广告模块组件"
    }

    override fun getModuleImpl(): Any {
        return this
    }

    override fun autoRegister(): Boolean {
        // Returning false outside the main process keeps the module from registering there.
        return BBHelper.isMainProcess()
    }
}
