/*
 * Gives a view press feedback. It shrinks to 90% on touch down and returns to full size on release
 * or cancel, each step taking half of the 100 ms duration, so 50 ms.
 */
package com.ralbetec.jalnoren.ds.utils

import android.view.MotionEvent
import android.view.View

/**
 * 描述：动画工具类
 */
object DsAnimationUtils {

    private val scaleValue = 0.9f

    private val scaleDuration = 100L

    fun addScaleTouch(view: View) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(OnScaleTouchListener())
    }

    class OnScaleTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            if (scaleValue == 0f || scaleDuration == 0L) {
                return false
            }
            when (motionEvent.action) {
                //按下
                MotionEvent.ACTION_DOWN -> {
                    view.animate().scaleX(scaleValue).scaleY(scaleValue)
                        .setDuration(scaleDuration / 2).start()
                }
                //抬起//取消
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(scaleDuration / 2).start()
                }
            }
            // Always false, so the touch is not consumed and the view's own click handling still
            // happens.
            return false
        }

    }
}
