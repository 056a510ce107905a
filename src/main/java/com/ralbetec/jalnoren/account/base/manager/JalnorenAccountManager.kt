/*
 * Stores the two injected modules in plain fields and resolves them on each get call, so injecting
 * again swaps the implementation for every later caller.
 */
package com.ralbetec.jalnoren.account.base.manager

import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountCore
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountUI
import com.ralbetec.jalnoren.base.BBModule

/**
 * Holds the injected core and overseas UI modules; until one is injected its no-op default is
 * returned.
 */
object JalnorenAccountManager {

    private var coreModule: BBModule<BaseJalnorenAccountCore>? = null
    private var overseaUIModule: BBModule<BaseJalnorenAccountUI>? = null

    @JvmStatic
    fun injectionCore(module: BBModule<BaseJalnorenAccountCore>) {
        coreModule = module
    }

    @JvmStatic
    fun injectionOverseaUI(module: BBModule<BaseJalnorenAccountUI>) {
        overseaUIModule = module
    }

    @JvmStatic
    fun getCore(): BaseJalnorenAccountCore {
        // With no core injected, returns DEFAULT, whose abstract steps all have empty bodies.
        return coreModule?.iModuleImpl ?: BaseJalnorenAccountCore.DEFAULT
    }

    @JvmStatic
    fun getOverseaUI(): BaseJalnorenAccountUI {
        // Likewise returns the no-op UI until injectionOverseaUI has run.
        return overseaUIModule?.iModuleImpl ?: BaseJalnorenAccountUI.DEFAULT
    }
}
