package com.ralbetec.jalnoren.ds.base.controller

import com.ralbetec.jalnoren.ds.base.base.BaseController

/**
 * A module registered in ModuleManager under key; moduleData caches what the row shows of it.
 */
open class ControllerModule(var key: String) : BaseController() {

    var moduleData: Any? = null
}
