/*
 * Sends the account module's logs under one tag: log writes at info level, and logCallback writes
 * at debug level with a "callback: " prefix.
 */
package com.ralbetec.jalnoren.account.jalnoren.manager

import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * 帐号模块日志
 */
object LogManager {
    private const val TAG = "JalnorenAccount"

    @JvmStatic
    fun log(msg: String?) {
        LogUtil.i(TAG, msg)
    }

    /**
     * 请求回调的日志
     */
    @JvmStatic
    fun logCallback(msg: String?) {
        LogUtil.d(TAG, "callback: $msg")
    }
}
