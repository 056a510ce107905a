/*
 * Shows a confirmation dialog whose title is the delete prompt string formatted with packSize,
 * with two buttons that each dismiss the dialog and then call an optional click listener. The
 * listeners are plain nullable properties, so the caller can assign them after construction and
 * before a tap. A null context throws at construction because of the non-null assertion.
 */
package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseNewDialog
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.interfaces.view.BaseView
import com.jalnoren.utils.ApkUtil
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 描述：清理弹框
 */
class DownloadManagerDialog(
    context: Context?,
    // 文字1
    var packNum: String,
    // 文字2
    var packSize: String
) : BaseNewDialog<BaseView, BasePresenter<BaseView>?>(context!!), BaseView {

    override fun getLayoutId(): Int {
        return R.layout.pc_dialog_download_manager
    }

    override fun initViews() {
        (findViewById<View>(R.id.tv_title) as AutoTextView).text =
            String.format(context.getString(R.string.pc_download_make_sure_delete), packSize)
        // The title is centered only when ApkUtil reports a non-international app; otherwise the
        // layout's own gravity stays.
        if (!ApkUtil.isInternationalApp()) {
            (findViewById<View>(R.id.tv_title) as AutoTextView).gravity = Gravity.CENTER
        }
        (findViewById<View>(R.id.tv_cancel) as AutoTextView).setOnClickListener { v: View? ->
            dismiss()
            cancelListener?.onClick(v)
        }
        (findViewById<View>(R.id.tv_confirm) as AutoTextView).setOnClickListener { v: View? ->
            dismiss()
            confirmListener?.onClick(v)
        }
    }

    var cancelListener: View.OnClickListener? = null
    var confirmListener: View.OnClickListener? = null
    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }
}
