/*
 * Callback pair for confirming or cancelling a prompt: onConfirm and cancel.
 */
package com.jalnoren.plugin.parentcenter.interfaces

interface NetTipInterface {
    /**
     * 确认回调
     */
    fun onConfirm()

    /**
     * 取消回调
     */
    fun cancel()
}
