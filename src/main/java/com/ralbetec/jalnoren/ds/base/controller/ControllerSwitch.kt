package com.ralbetec.jalnoren.ds.base.controller

import com.ralbetec.jalnoren.ds.base.base.BaseController

/**
 * An on/off setting: value reads it, changeSwitch writes it.
 */
abstract class ControllerSwitch(var name: String, var describe: String?) : BaseController() {

    constructor(name: String) : this(name, null)

    abstract val value: Boolean

    abstract fun changeSwitch(state: Boolean)
}
