/*
 * Shows a cancelable loading dialog built from layout load_dialog_v2, whose one text view holds
 * either text saved with setContent, applied when initView runs, or a title passed to setTitle,
 * which is written straight into the view if the view exists.
 */
package com.jalnoren.plugin.account.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.jalnoren.base.BaseDialog
import com.jalnoren.plugin.account.R

class LoadingDialog(context: Context) : BaseDialog(context, R.style.Common_Dialog) {
    private var content: String? = null
    override fun initView() {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // Null or empty content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)) {
            val textView = findViewById<TextView>(R.id.tv_load_dialog)!!
            textView.text = content
        }
    }

    override fun setContentViewResID(): Int {
        return R.layout.load_dialog_v2
    }

    fun setContent(content: String) {
        this.content = content
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        val textView = findViewById<TextView?>(R.id.tv_load_dialog)
        textView?.text = title
    }
}
