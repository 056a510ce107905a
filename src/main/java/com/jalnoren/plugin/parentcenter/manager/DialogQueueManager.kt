/*
 * Shows queued dialogs and tasks one at a time in FIFO order. Items enter through enqueueDialog or
 * showNextDialog, and showNextDialog starts the head only while currentDialog is null. A dialog's
 * dismissal or a task's finish clears currentDialog and calls showNextDialog again, which walks
 * the queue. When nothing is left, the one-shot emptyCallback fires and is cleared.
 */
package com.jalnoren.plugin.parentcenter.manager

import android.app.Dialog
import android.content.DialogInterface
import com.jalnoren.plugin.parentcenter.base.FifoDialog
import java.util.LinkedList

/**
 * dialog队列管理器
 */
object DialogQueueManager {

    private val dialogQueue = LinkedList<FifoDialog>()
    private var currentDialog: FifoDialog? = null

    // FIFO队列
    fun enqueueDialog(fifoDialog: FifoDialog) {
        dialogQueue.offer(fifoDialog)
        showNextDialog(null)
    }

    /**
     * Cleared right after it fires, so it must be set again for each time the queue drains.
     */
    private var emptyCallback: QueueEmptyCallback? = null

    fun getEmptyCallback(): QueueEmptyCallback? {
        return emptyCallback
    }

    fun setEmptyCallback(callback: QueueEmptyCallback?) {
        emptyCallback = callback
    }

    private class DialogAdvanceCallback : FifoDialog.OnTaskFinishListener {
        override fun onFinish() {
            currentDialog = null
            showNextDialog(null)
        }
    }

    /**
     * 显示下一个dialog
     */
    fun showNextDialog(dialog: Dialog?, onDismissListener: DialogInterface.OnDismissListener? = null) {
        dialog?.let {
            dialogQueue.offer(FifoDialog(it, onDismissListener))
        }
        // Something is already showing; the new item waits and is started later from the dismiss
        // or finish path.
        if (currentDialog != null) {
            return
        }
        try {
            currentDialog = dialogQueue.poll()
            if (currentDialog != null) {
                // The queue's own dismiss listener replaces any set on the dialog, so the caller's
                // listener is kept in FifoDialog and run from onCurrentDialogDismissed.
                if (currentDialog!!.dialog != null) {
                    // 显示dialog
                    currentDialog!!.dialog!!.show()
                    // dialog dismiss之后显示下一个dialog
                    currentDialog!!.dialog!!.setOnDismissListener { di ->
                        onCurrentDialogDismissed(di)
                    }
                    return
                }
                if (currentDialog!!.task != null) {
                    currentDialog!!.setOnTaskFinishListener(DialogAdvanceCallback())
                    currentDialog!!.task!!.start()
                    return
                }
            }
            emptyCallback?.onQueueEmpty()
            emptyCallback = null
        } catch (e: Exception) {
            // On failure the item's listener is called with a null DialogInterface and the queue
            // moves on to the next item.
            e.printStackTrace()
            currentDialog!!.onDismissListener?.onDismiss(null)
            currentDialog = null
            showNextDialog(null)
        }
    }

    private fun onCurrentDialogDismissed(di: DialogInterface?) {
        currentDialog!!.onDismissListener?.onDismiss(di) // 执行原本设置的DismissListener
        currentDialog = null
        showNextDialog(null)
    }

    interface QueueEmptyCallback {
        fun onQueueEmpty()
    }
}
