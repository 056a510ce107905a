/*
 * Measures wall-clock time: startPerformTime stores the time in one shared field, and
 * showPerformTime logs the milliseconds since then at error level. Without a start, startTime is
 * still 0, so the logged value is the full current epoch time.
 */
package com.ralbetec.jalnoren.ds.utils

import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.ds.base.base.IDebugTestUtil

/**
 * 性能计时：startPerformTime 记下起点，showPerformTime 打印距起点的毫秒数
 */
object DebugTestUtil : IDebugTestUtil {
    private const val TAG = "DebugTestUtil"
    private var startTime = 0L

    override fun startPerformTime() {
        startTime = System.currentTimeMillis()
    }

    override fun showPerformTime(message: String) {
        LogUtil.e(TAG, "$message: ${System.currentTimeMillis() - startTime}ms")
    }
}
