package com.jalnoren.plugin.parentcenter.interfaces

/**
 * Describe: 弹窗监听回调
 */
interface IDialogListener {
    /**
     * 点击确认回调
     */
    fun onConfirm()

    /**
     * 取消回调
     */
    fun onCancel()
}
