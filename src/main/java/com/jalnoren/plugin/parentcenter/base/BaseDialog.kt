/*
 * Base for dialogs pinned to the bottom-right corner with the Common_Dialog style. onCreate
 * inflates the subclass layout from getLayoutId, then sets up the window, then calls initViews, so
 * subclasses set up their views only after gravity and size are in place. Width and height come
 * from App.getPhoneConf() and are swapped unless a subclass overrides isLandscape to return true.
 * Touches pass through isTouchOutside before the default Dialog handling, which is what cancels
 * the dialog on an outside touch.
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
import com.jalnoren.plugin.parentcenter.R

abstract class BaseDialog(context: Context) : Dialog(context, R.style.Common_Dialog) {

    /**
     * Layout resource passed to setContentView as the first step of onCreate.
     */
    abstract fun getLayoutId(): Int
    /**
     * Called last in onCreate, after the content view and window settings exist, so views can be
     * looked up here.
     */
    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initWindow()
        initViews()
    }

    /**
     * 返回当前弹窗是否为横版
     * 注意：只在BaseDialog需要判断当前屏幕横竖版的时候才需要重写
     */
    open fun isLandscape(): Boolean {
        // The default is portrait, so initWindow uses the config height as the width and the
        // config width as the height.
        return false
    }

    /**
     * Dialog 属性配置：
     * - 弹窗出现在右下角
     * - 当点击弹窗之外的地方，弹窗可以隐去
     */
    private fun initWindow() {
        window!!.setGravity(Gravity.BOTTOM or Gravity.RIGHT)
        // With setCancelable(true) as well, both an outside touch and the back key dismiss the
        // dialog.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // 手动配置弹窗的宽高（宽高取对应横版类型手机的宽高）。
        val outMetrics = DisplayMetrics()
        window!!.windowManager.defaultDisplay.getMetrics(outMetrics)
        val lp = window!!.attributes
        // Example: if the config reports width 1920 and height 1080, a landscape dialog gets
        // 1920x1080 and the default portrait one gets 1080x1920.
        if (isLandscape()) {
            lp.width = App.getPhoneConf().width
            lp.height = App.getPhoneConf().height
        } else {
            lp.width = App.getPhoneConf().height
            lp.height = App.getPhoneConf().width
        }
    }

    //点击外部隐藏弹窗
    override fun onTouchEvent(event: MotionEvent): Boolean {
        isTouchOutside(context, event)
        return super.onTouchEvent(event)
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
        // Coordinates are relative to the dialog window. With a slop of 8 and a 600-wide decor
        // view, x = 605 still counts as inside and x = 609 counts as outside.
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }

}
