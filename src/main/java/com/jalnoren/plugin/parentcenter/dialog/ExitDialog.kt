/*
 * Shows a logout or similar confirmation dialog and forwards its two buttons to the ConfirmView
 * passed in. Cancel calls cancel(), confirm calls confirm(), and each then dismisses the dialog.
 */
package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseNewDialog
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.interfaces.view.BaseView
import com.jalnoren.plugin.parentcenter.interfaces.view.ConfirmView
import com.jalnoren.utils.ApkUtil
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 描述：退出登录操作 or 其他类型操作
 */
class ExitDialog(
        context: Context?,
        // 传递的点击事件
        private val confirmInterface: ConfirmView
) : BaseNewDialog<BaseView, BasePresenter<BaseView>?>(context!!), BaseView {
    override fun getLayoutId(): Int {
        return R.layout.pc_dialog_logout
    }

    override fun initViews() {
        // Only non-international builds center the tip text horizontally.
        if (!ApkUtil.isInternationalApp()) {
            (findViewById<View>(R.id.tv_tipInfo) as AutoTextView).setGravity(Gravity.CENTER_HORIZONTAL)
        }
        (findViewById<View>(R.id.tv_cancel) as AutoTextView?)?.setOnClickListener {
            // Here the callback runs before dismiss(), which is the reverse of the order in
            // DownloadManagerDialog.
            confirmInterface.cancel()
            dismiss()
        }
        (findViewById<View>(R.id.tv_confirm) as AutoTextView?)?.setOnClickListener {
            confirmInterface.confirm()
            dismiss()
        }
    }

    /**
     * No presenter is created; the dialog holds only views and callbacks.
     */
    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }
}
