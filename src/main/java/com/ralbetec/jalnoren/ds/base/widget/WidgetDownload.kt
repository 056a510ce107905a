package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * One row of a download window: its id and progress. remove marks a row that left the source
 * list; runRefresh is set while the row is on screen and redraws it.
 */
open class WidgetDownload(var id: String?, var totalSize: Long, var localSize: Long) : BaseWidget() {

    constructor(id: String?) : this(id, 0, 0)

    var remove: Boolean = false

    var runRefresh: Runnable? = null
}
