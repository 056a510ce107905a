/*
 * An open dialog that shows pc_load_dialog as a single line of text in a window sized to wrap its
 * content. Back-key cancel is allowed, but touches outside the window do not close it. Setting the
 * title also writes it into the dialog's text view.
 */
package com.jalnoren.plugin.parentcenter.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.jalnoren.plugin.parentcenter.R

/**
 * Desc: 自定义弹窗，可以设置显示文案
 */
open class CustomDialog(context: Context) : Dialog(context, R.style.Common_Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pc_load_dialog)

        val w: Window = window!!
        val lp: WindowManager.LayoutParams = w.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        w.attributes = lp // 设置生效

        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // The safe call skips the text when the view is not found, for example before onCreate has
        // set the content view.
        findViewById<TextView>(R.id.tv_load_dialog)?.apply {
            text = title
        }
    }
}
