package com.ralbetec.jalnoren.ds.base.controller

import com.ralbetec.jalnoren.ds.base.base.BaseController

/**
 * One choice among radioDatas (key -> description, in order). currentIndex is the chosen one,
 * defaultIndex the one onReset goes back to; onChange is told the new choice.
 */
abstract class ControllerRadioButton(var name: String, var describe: String?) : BaseController() {

    constructor(name: String) : this(name, null)

    var isUnfold: Boolean = false

    abstract val defaultIndex: Int

    abstract val currentIndex: Int

    abstract val radioDatas: LinkedHashMap<String, String>

    abstract fun onChange(index: Int, key: String, value: String)

    fun onReset() {
        val index = defaultIndex
        val keys = radioDatas.keys.toList()
        if (index in keys.indices) {
            onChange(index, keys[index], radioDatas[keys[index]] ?: "")
        }
    }
}
