/*
 * Shows a dialog whose close icon dismisses it and whose group area calls UserUtil.joinQQGroup()
 * when tapped. The class is open, so subclasses can override its layout or view setup.
 */
package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseNewDialog
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.interfaces.view.BaseView
import com.jalnoren.utils.UserUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * 描述：QQ群联系弹框，点击加入QQ群。
 */
open class QQContactDialog(context: Context) : BaseNewDialog<BaseView, BasePresenter<BaseView>?>(context), BaseView {
    override fun getLayoutId(): Int {
        return R.layout.dialog_qq_contact
    }

    override fun initViews() {
        (findViewById<View>(R.id.iv_close) as ImageView).setOnClickListener { dismiss() }
        (findViewById<View>(R.id.qqgroup_layout) as AutoRelativeLayout).setOnClickListener {
            // The dialog stays open after this call; only the close icon dismisses it.
            UserUtil.joinQQGroup()
        }
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }
}
