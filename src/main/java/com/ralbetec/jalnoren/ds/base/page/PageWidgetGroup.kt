package com.ralbetec.jalnoren.ds.base.page

import com.ralbetec.jalnoren.ds.base.base.BasePage
import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * A titled group of widgets. init() adds them through addWidget; it runs once, the first time the
 * widgets are read, so a module can register the page before what its widgets use is ready.
 */
abstract class PageWidgetGroup(var name: String, var describe: String?) : BasePage() {

    constructor(name: String) : this(name, null)

    var isUnfold: Boolean = true

    private val widgetList: MutableList<BaseWidget> = mutableListOf()
    private var hasInit = false

    val widgets: List<BaseWidget>
        get() {
            if (!hasInit) {
                hasInit = true
                init()
            }
            return widgetList
        }

    abstract fun init()

    fun addWidget(widget: BaseWidget) {
        widgetList.add(widget)
    }
}
