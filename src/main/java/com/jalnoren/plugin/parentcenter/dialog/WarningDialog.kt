/*
 * Shows a warning dialog built entirely from constructor arguments: a message, an optional confirm
 * icon, a required right button and an optional left button. The listeners are attached directly
 * and initViews adds no dismiss call, so closing depends on what the passed listeners do. Unlike
 * the other dialogs here, it does not implement BaseView.
 */
package com.jalnoren.plugin.parentcenter.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseNewDialog
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.interfaces.view.BaseView
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 描述：警告提示弹框
 */
class WarningDialog(
        context: Context,
        // 提示内容
        private val content: String,
        // 是否显示确认图标
        private val isShowConformIcon: Boolean,
        // 右侧按钮文字内容
        private val rightBtnStr: String,
        // 右侧按钮事件
        private val rightBtnListener: View.OnClickListener,
        // 左侧按钮文字内容
        private val leftBtnStr: String? = null,
        // 左侧按钮事件
        private val leftBtnListener: View.OnClickListener? = null
) : BaseNewDialog<BaseView, BasePresenter<BaseView>?>(context) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_warning
    }

    /**
     * Hides the icon with GONE rather than INVISIBLE so it takes no space, and always makes the
     * message view visible.
     */
    override fun initViews() {
        (findViewById<View>(R.id.iv_confirm_icon) as ImageView).visibility = if (isShowConformIcon) View.VISIBLE else View.GONE
        (findViewById<View>(R.id.tv_info) as AutoTextView).visibility = View.VISIBLE
        (findViewById<View>(R.id.tv_info) as AutoTextView).text = content
        (findViewById<View>(R.id.tv_right) as AutoTextView).text = rightBtnStr
        (findViewById<View>(R.id.tv_right) as AutoTextView).setOnClickListener(rightBtnListener)
        // The left button shows only when leftBtnStr is non-null and non-empty; otherwise it is
        // set to GONE. When shown, its listener may still be null, since leftBtnListener defaults
        // to null independently of the text.
        if (!TextUtils.isEmpty(leftBtnStr)) {
            (findViewById<View>(R.id.tv_left) as AutoTextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.tv_left) as AutoTextView).text = leftBtnStr
            (findViewById<View>(R.id.tv_left) as AutoTextView).setOnClickListener(leftBtnListener)
        } else {
            (findViewById<View>(R.id.tv_left) as AutoTextView).visibility = View.GONE
        }
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }
}
