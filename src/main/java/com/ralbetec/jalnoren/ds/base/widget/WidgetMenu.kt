/*
 * Menu entry with a name, an optional describe and an abstract onClick.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

//封装的菜单组件
abstract class WidgetMenu(var name:String,var describe:String?) : BaseWidget() {

    constructor(name:String):this(name,null)

    abstract fun onClick()
}
