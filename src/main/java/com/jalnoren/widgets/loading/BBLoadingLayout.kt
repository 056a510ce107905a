/*
 * An overlay that starts hidden; once shown, it dims what lies beneath and takes touches. Its
 * centred spinner can be hidden and shown again while the overlay stays up.
 */
package com.jalnoren.widgets.loading

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * 广告关闭后的加载遮罩：半透明底加转圈，可暂停/继续转圈
 */
class BBLoadingLayout(context: Context) : FrameLayout(context) {

    private val progressBar = ProgressBar(context)

    init {
        setBackgroundColor(0x99000000.toInt())
        // Being clickable makes the overlay take taps, so views beneath it get none while it is
        // visible.
        isClickable = true
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
    }

    fun showLoading() {
        showLog("showLoading")
        // Makes the spinner visible again in case pauseLoading hid it before the last hideLoading.
        progressBar.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    fun hideLoading() {
        showLog("hideLoading")
        visibility = View.GONE
    }

    /** 暂停：遮罩保留，转圈停下 */
    fun pauseLoading() {
        showLog("pauseLoading")
        progressBar.visibility = View.INVISIBLE
    }

    fun continueLoading() {
        showLog("continueLoading")
        progressBar.visibility = View.VISIBLE
    }

    companion object {
        private const val TAG = "BBLoadingLayout"

        fun showLog(msg: String) {
            LogUtil.d(TAG, msg)
        }
    }
}
