package com.ralbetec.jalnoren.ds.base.controller

import com.ralbetec.jalnoren.ds.base.base.BaseController

/**
 * A titled, foldable list of key/value lines.
 */
open class ControllerMessages(var name: String, var describe: String?, var messages: Map<String, String>) :
    BaseController() {

    var isUnfold: Boolean = false
}
