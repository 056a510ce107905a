/*
 * Runs one shared resend countdown on a Handler. It calls the stored callback once a second with
 * (false, "N s"), and on reaching 0 calls it with (true, "获取验证码") and resets to MAX_TIME.
 */
package com.ralbetec.jalnoren.account.core.utils

import android.os.Handler

object SendCodeUtil {
    private var MAX_TIME = 60
    private var time = MAX_TIME
    private var changeCodeText: ((isEnabled: Boolean, text: String) -> Unit)? = null
    private val handler = Handler()
    private val runnable = CountdownRunnable()

    /**
     * 开始倒计时
     *
     * @param changeCodeText 更新倒计时函数
     */
    fun startCountdown(changeCodeText: (isEnabled: Boolean, text: String) -> Unit) {
        this.changeCodeText = changeCodeText
        // Resetting the count and removing pending posts lets a restart replace a running
        // countdown instead of doubling its ticks.
        time = MAX_TIME
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        // Posting with time set to 0 makes the next run re-enable the button at once.
        time = 0
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    /**
     * 释放
     */
    fun release() {
        if (null != changeCodeText) {
            handler.removeCallbacks(runnable)
            changeCodeText = null
        }
    }

    /**
     * 倒计时任务
     */
    private class CountdownRunnable : Runnable {
        override fun run() {
            countDown()
        }
    }

    /**
     * 更新倒计时
     */
    private fun countDown() {
        changeCodeText?.let {
            // Starting from 60, the labels run from "60 s" down to "1 s", and the enabled call
            // fires one second later.
            if (time == 0) {
                it.invoke(true, "获取验证码")
                time = MAX_TIME
                return
            }
            it.invoke(false, "$time s")
            time--
            handler.postDelayed(runnable, 1000)
        }
    }
}
