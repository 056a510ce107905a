package com.ralbetec.jalnoren.ds.base.base

/**
 * Performance timer: startPerformTime marks a start, showPerformTime reports the time since it.
 */
interface IDebugTestUtil {

    fun startPerformTime()

    fun showPerformTime(message: String)

    /**
     * No-op implementation used when the debug system is not registered.
     */
    object Default : IDebugTestUtil {
        override fun startPerformTime() {
        }

        override fun showPerformTime(message: String) {
        }
    }
}
