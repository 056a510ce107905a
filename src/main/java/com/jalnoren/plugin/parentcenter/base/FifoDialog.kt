/*
 * Holds one dialog together with its listeners: a dismiss listener, an optional show listener and
 * a list of close listeners. It never shows or dismisses the dialog itself. notifyCloseListeners
 * is the only method that invokes any listener, and it calls only the close ones.
 */
package com.jalnoren.plugin.parentcenter.base

import android.app.Dialog
import android.content.DialogInterface

/**
 * 使用方法
 * 相关数据封装到 FifoDialog 中
 * 正常传入 dialog 和 dismiss 事件监听
 */
class FifoDialog {

    /**
     * Stays null after the ShowListener constructor until setDialog is called.
     */
    private var dialog: Dialog? = null
    /**
     * Starts empty with either constructor. setCloseListeners swaps in the caller's list object,
     * so that list is shared rather than copied.
     */
    private var closeListeners = mutableListOf<CloseListener>()
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var showListener: ShowListener? = null

    /**
     * Entry that wraps a real dialog; the show listener stays null until setShowListener is
     * called.
     */
    constructor(dialog: Dialog?, dismissListener: DialogInterface.OnDismissListener?) {
        this.dialog = dialog
        this.dismissListener = dismissListener
    }

    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    fun getDialog(): Dialog? {
        return dialog
    }

    /**
     * Returns the live list, so adding to it changes what notifyCloseListeners calls.
     */
    fun getCloseListeners(): MutableList<CloseListener> {
        return closeListeners
    }

    fun getDismissListener(): DialogInterface.OnDismissListener? {
        return dismissListener
    }

    fun getShowListener(): ShowListener? {
        return showListener
    }

    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
        this.dismissListener = dismissListener
    }

    fun setShowListener(showListener: ShowListener?) {
        this.showListener = showListener
    }

    /**
     * Entry with only a show listener; the dialog and dismiss listener stay null.
     */
    constructor(showListener: ShowListener?) {
        this.showListener = showListener
    }

    fun setCloseListeners(closeListeners: MutableList<CloseListener>) {
        this.closeListeners = closeListeners
    }

    fun notifyCloseListeners() {
        // Calls the listeners in the order they were added, once per entry, so a duplicate runs
        // twice; an empty list does nothing.
        closeListeners.forEach {
            it.onClose()
        }
    }

    fun addCloseListener(closeListener: CloseListener) {
        // No duplicate check is made.
        closeListeners.add(closeListener)
    }


    interface CloseListener {
        fun onClose()
    }

    interface ShowListener {
        fun onShow()
    }
}
