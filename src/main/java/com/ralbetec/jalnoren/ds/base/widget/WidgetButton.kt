/*
 * Button widget: name labels it, describe may be null, and onClick holds the action.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

//封装的按钮组件
abstract class WidgetButton(var name: String, var describe: String?) : BaseWidget() {

    constructor(name: String) : this(name, null)

    abstract fun onClick()
}
