/*
 * Base for centered dialogs with a presenter. Unlike the other bases, its T bound is non-null, it
 * ignores outside touches, and it sizes only its width, from the display metrics. The presenter
 * follows the same cycle: it is created and attached in onCreate, attached again on each show and
 * detached on dismiss.
 */
package com.jalnoren.plugin.parentcenter.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import com.jalnoren.plugin.parentcenter.R

abstract class BaseVerticalDialog<V, T : BasePresenter<V>> constructor(context: Context) : Dialog(context, R.style.Common_Dialog) {
    var presenter: T? = null

    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun createPresenter(): T?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        this.presenter = createPresenter()
        if (presenter != null) {
            @Suppress("UNCHECKED_CAST")
            presenter!!.attachView(this as V)
        }
        initCenteredWindow()
        initViews()
    }

    private fun initCenteredWindow() {
        window!!.setGravity(Gravity.CENTER)
        // Only the back key cancels this dialog; touches outside it are ignored.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        // 手动配置弹窗的宽度（取屏幕宽度的 92.3%）。
        val outMetrics = DisplayMetrics()
        window!!.windowManager.defaultDisplay.getMetrics(outMetrics)
        val lp = window!!.attributes
        // 92.3% of the display width, truncated; for example, 1080 px gives 996 px. The height is
        // left at whatever the layout params already held.
        lp.width = (outMetrics.widthPixels * 0.923F).toInt()
    }

    /**
     * 接入MVP后,需在Dialog show的时候调用attachView方法,Dialog dismiss的时候调用detachView
     */
    override fun show() {
        if (presenter != null) {
            @Suppress("UNCHECKED_CAST")
            presenter!!.attachView(this as V)
        }
        super.show()
    }

    override fun dismiss() {
        if (presenter != null) {
            presenter!!.detachView()
        }
        super.dismiss()
    }
}
