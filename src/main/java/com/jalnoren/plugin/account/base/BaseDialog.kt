/*
 * Provides a cancelable dialog anchored to the bottom right, which subclasses fill by supplying a
 * layout id and a view setup step. onCreate fixes the order: content view, then window attributes,
 * then initView. Window width and height come from App's phone configuration and are swapped
 * unless the subclass reports a landscape layout. Touch events go through an outside-bounds check
 * before normal dialog handling.
 */
package com.jalnoren.plugin.account.base

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.jalnoren.app.App
import com.jalnoren.plugin.account.R

/**
 * 类描述：dialog基类
 */
abstract class BaseDialog(context: Context) : Dialog(context, R.style.Common_Dialog) {

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化视图
     */
    abstract fun initView()

    /**
     * Returning true keeps the configured width and height as they are, while the default swaps
     * them.
     */
    open fun isLandscapeLayout(): Boolean {
        return false
    }

    /**
     * 初始化窗口属性
     */
    private fun setupWindow() {
        window!!.setGravity(Gravity.BOTTOM or Gravity.RIGHT)
        setCanceledOnTouchOutside(true) // 设置点击Dialog外部任意区域关闭Dialog
        setCancelable(true) // 设置Dialog可被取消
        val metrics = DisplayMetrics()
        window!!.windowManager.defaultDisplay.getMetrics(metrics)
        // 设置dialog的宽高为屏幕的宽高
        val params = window!!.attributes

        // 横屏布局时直接使用屏幕宽高，否则宽高对调
        if (isLandscapeLayout()) {
            params.width = App.getPhoneConf().width
            params.height = App.getPhoneConf().height
        } else {
            // A 1920x1080 configuration gives 1080 wide and 1920 high here, but 1920 by 1080 in
            // the landscape branch.
            params.width = App.getPhoneConf().height
            params.height = App.getPhoneConf().width
        }
    }

    /**
     * onCreate回调
     *
     * @param savedInstanceState 保存状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setupWindow()
        initView()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        isOutsideTouch(context, event)
        return super.onTouchEvent(event)
    }

    /**
     * 是否点击外部
     *
     * @param context 上下文
     * @param event   触摸事件
     * @return 布尔值
     */
    private fun isOutsideTouch(context: Context, event: MotionEvent): Boolean {
        var isOutSide = false
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            ViewConfiguration.get(context).scaledWindowTouchSlop
        } else {
            ViewConfiguration.get(context).scaledWindowTouchSlop
        }
        val decorView = window!!.decorView
        // Outside means past the decor view bounds widened by slop on each side; with slop 16 and
        // width 600, x 610 is inside and x 617 is outside.
        if (x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop) {
            isOutSide = true
        }
        return isOutSide
    }
}
