/*
 * Shows a two-button confirm dialog whose title text is the tip content passed in. The left button
 * only closes the dialog. The right button first passes the clicked view to the optional confirm
 * listener and then closes the dialog. No presenter is created, so the dialog loads no data of its
 * own.
 */
package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context
import android.view.View
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseNewDialog
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.interfaces.view.BaseView
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * Desc: 绑定提示弹窗
 */
class BindTipDialog(context: Context, private val tipContent: String, private val confirmListener: View.OnClickListener?) :
    BaseNewDialog<BaseView, BasePresenter<BaseView>>(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_bind_tip
    }

    override fun initViews() {
        findViewById<AutoTextView>(R.id.tv_left).setOnClickListener {
            this.dismiss()
        }

        findViewById<AutoTextView>(R.id.tv_right).setOnClickListener {
            // The listener runs before dismiss, so it still sees the dialog showing. With a null
            // listener this button behaves like the left one.
            confirmListener?.onClick(it)
            this.dismiss()
        }

        findViewById<AutoTextView>(R.id.tvTitle).apply {
            text = tipContent
        }
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

}
