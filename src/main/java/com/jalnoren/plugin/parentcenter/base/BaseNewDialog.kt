/*
 * Bottom-right dialog base like BaseDialog, but it has no landscape option and adds a presenter
 * plus a keyboard layout workaround. onCreate builds the presenter through createPresenter and
 * attaches this dialog to it as the view V. show attaches it again and dismiss detaches it, so the
 * presenter holds the view only while the dialog is showing. The AndroidBug5497Workaround is
 * created in onCreate, bound to the decor view when the window is attached and cleared on detach.
 */
package com.jalnoren.plugin.parentcenter.base

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.jalnoren.app.App
import com.jalnoren.helper.AndroidBug5497Workaround
import com.jalnoren.plugin.parentcenter.R

/**
 * The cast of this to V is unchecked, so a subclass that does not implement V fails only later,
 * when the presenter uses the view.
 */
abstract class BaseNewDialog<V, T : BasePresenter<V>?> constructor(context: Context) : Dialog(context, R.style.Common_Dialog) {
    /**
     * Null until onCreate, and it stays null if createPresenter returns null; every presenter call
     * below checks for null first.
     */
    var presenter: T? = null

    /**
     * Created in onCreate; until then, the ?. calls in the attach and detach callbacks do nothing.
     */
    private var mKeyboardWorkaround: AndroidBug5497Workaround? = null

    abstract fun getLayoutId(): Int
    abstract fun initViews()
    /**
     * May return null for a dialog without a presenter; show and dismiss then skip attach and
     * detach.
     */
    abstract fun createPresenter(): T?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // On the first show, the show override still sees a null presenter because super.show() is
        // what runs onCreate. Attaching here covers that first time, and show covers each later
        // show after dismiss has detached the view.
        this.presenter = createPresenter()
        if (presenter != null) {
            @Suppress("UNCHECKED_CAST")
            presenter!!.attachView(this as V)
        }
        mKeyboardWorkaround = AndroidBug5497Workaround()
        initWindow()
        initViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binds the workaround each time the window is attached, and onDetachedFromWindow clears
        // it, so binding and clearing pair up across repeated shows.
        mKeyboardWorkaround?.assist(window!!.decorView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mKeyboardWorkaround?.clear()
    }

    private fun initWindow() {
        window!!.setGravity(Gravity.BOTTOM or Gravity.RIGHT)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // 手动配置弹窗的宽高（宽高取对应横版类型手机的宽高）。
        val outMetrics = DisplayMetrics()
        window!!.windowManager.defaultDisplay.getMetrics(outMetrics)
        val lp = window!!.attributes
        // No landscape branch: the config height always becomes the width. For example, a
        // 1920x1080 config gives a window 1080 wide and 1920 tall.
        lp.width = App.getPhoneConf().height
        lp.height = App.getPhoneConf().width
    }

    //点击外部隐藏弹窗
    override fun onTouchEvent(event: MotionEvent): Boolean {
        isTouchOutside(context, event)
        return super.onTouchEvent(event)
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
            // Detaches before super.dismiss, so the presenter drops the view as the window goes
            // away; the next show attaches it again.
            presenter!!.detachView()
        }
        super.dismiss()
    }

    /**
     * Determine if the clicking event is happened outside the view of this dialog.
     *
     * @param context of application.
     * @param event   of click.
     * @return return true if the event is happened outside.
     */
    private fun isTouchOutside(context: Context, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop: Int
        slop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            ViewConfiguration.get(context).scaledWindowTouchSlop
        } else {
            ViewConfiguration.get(context).scaledWindowTouchSlop
        }
        val decorView = window!!.decorView
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }
}
