/*
 * A loading dialog built on BaseDialog from the account_dialog_loading layout, whose
 * tv_load_dialog text view shows an optional title given at show time or through setTitle.
 */
package com.ralbetec.jalnoren.account.core.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbetec.jalnoren.account.core.R
import com.ralbetec.jalnoren.account.core.base.BaseDialog

class LoadingDialog : BaseDialog {

    constructor(context: Context) : super(context)

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_loading
    }

    override fun initViews() {}

    /**
     * 设置显示的标题
     *
     * @param title 标题
     */
    fun setTitle(title: String) {
        // The ?. call leaves everything unchanged when the view is not found.
        findViewById<TextView>(R.id.tv_load_dialog)?.text = title
    }

    /**
     * 显示标题
     *
     * @param title title
     */
    fun show(title: String?) {
        super.show()
        // Visibility is set on both branches, so a later show without a title hides the text left
        // by an earlier one.
        if (title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_load_dialog).visibility = View.GONE

        } else {
            findViewById<TextView>(R.id.tv_load_dialog).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_load_dialog).text = title

        }
    }
}
