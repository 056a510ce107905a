/*
 * Shows dialogs one at a time in first-in, first-out order from a shared queue. Entries arrive
 * through enqueueDialog or showDialog, and the head is shown only while currentDialog is null; the
 * shown entry's dismiss or close callback clears currentDialog and calls showDialog again, which
 * walks the queue. When nothing is left to show, completionCallback fires and is dropped.
 */
package com.jalnoren.plugin.parentcenter.manager

import android.app.Dialog
import android.content.DialogInterface
import com.jalnoren.plugin.parentcenter.base.FifoDialog
import java.util.LinkedList

/**
 *Describe:先进先出Dialog显示管理
 */
object FifoDialogManager {

    /** 完成回调 */
    var completionCallback: FifoDialogInterface? = null
    /** 待弹出列表 */
    private val pendingDialogs = LinkedList<FifoDialog>()
    /** 当前弹出的Dialog */
    private var currentDialog: FifoDialog? = null

    /**
     * Description:入队FifoDialog并尝试显示
     */
    fun enqueueDialog(fifoDialog: FifoDialog) {
        pendingDialogs.offer(fifoDialog)
        // Passing null only tries to show; if a dialog is already up, the new entry simply waits
        // in the queue.
        showDialog(null)
    }

    /**
     * Description 入队并显示 Dialog
     */
    fun showDialog(
        dialog: Dialog?,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        // 先入队存储
        if (dialog != null) {
            pendingDialogs.offer(FifoDialog(dialog, dismissListener))
        }
        // 显示
        if (currentDialog == null) {
            try {
                // 获取队头 Dialog
                currentDialog = pendingDialogs.poll()
                if (currentDialog != null) {
                    if (currentDialog!!.getDialog() != null) {
                        currentDialog!!.getDialog()!!.show()
                        // 设置监听（在内部以此实现循环调用实现队列累加）
                        currentDialog!!.getDialog()!!.setOnDismissListener { dialog ->
                            currentDialog!!.getDismissListener()?.onDismiss(dialog)
                            currentDialog = null
                            showDialog(null, null)
                        }
                        return
                    } else {
                        // An entry without a Dialog is driven by its show listener; the close
                        // listener added here moves the queue on when onClose is called.
                        if (currentDialog!!.getShowListener() != null) {
                            currentDialog!!.addCloseListener(object : FifoDialog.CloseListener {
                                override fun onClose() {
                                    currentDialog = null
                                    // 显示下一个
                                    showDialog(null, null)
                                }
                            })
                            currentDialog!!.getShowListener()!!.onShow()
                            return
                        }
                    }
                }
                // Cleared after firing, so a callback runs once per assignment.
                completionCallback?.onQueueEmpty()
                completionCallback = null
            } catch (e: Exception) {
                // A failure while showing is treated like a dismiss: the listener gets null and
                // the next entry is tried.
                e.printStackTrace()
                // 调用 OnDismissListener 回调
                currentDialog!!.getDismissListener()?.onDismiss(null)
                currentDialog = null
                // 显示下一个
                showDialog(null, null)
            }
        }
    }

    /** Queues the dialog with no dismiss listener of its own. */
    fun showDialogWithDefaults(dialog: Dialog?) = showDialog(dialog)

    /**
     * Description: FifoDialog队列执行完毕回调
     */
    interface FifoDialogInterface {
        fun onQueueEmpty()
    }
}
