/*
 * Switch widget: name labels it, describe may be null (the one-argument constructor leaves it so),
 * and subclasses keep the state.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

//封装的开关组件：value 读当前状态，changeSwitch 写入新状态
abstract class WidgetSwitch(var name: String, var describe: String?) : BaseWidget() {

    constructor(name: String) : this(name, null)

    abstract val value: Boolean

    abstract fun changeSwitch(state: Boolean)
}
