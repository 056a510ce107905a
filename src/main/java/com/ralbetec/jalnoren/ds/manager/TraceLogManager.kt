/*
 * Keeps an in-memory trace log and copies the whole list as JSON to the clipboard helper on each
 * add; the dialog shows the same list.
 */
package com.ralbetec.jalnoren.ds.manager

import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.ds.dialog.JsonFormatDialog
import com.ralbetec.jalnoren.ds.utils.StringUtil

object TraceLogManager {
    private val traceLogList = mutableListOf<String>()

    @Synchronized
    fun addTraceLog(log: String) {
        // At 101 entries the oldest is dropped before adding, so the list peaks at 101.
        if (traceLogList.size > 100) {
            traceLogList.removeAt(0)
        }
        traceLogList.add(log)
        StringUtil.copy(BBHelper.getAppContext(), GsonUtils.toJson(traceLogList))
    }

    fun showTraceLogJsonFormatDialog() {
        JsonFormatDialog(BBHelper.getAppContext(), traceLogList).show()
    }
}
