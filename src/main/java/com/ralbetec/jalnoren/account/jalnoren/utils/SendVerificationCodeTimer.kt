/*
 * Runs a once-per-second verification-code countdown on the Handler's thread, reporting each tick
 * through Callback and re-enabling the button text at the end.
 */
package com.ralbetec.jalnoren.account.jalnoren.utils

import android.os.Handler

/**
 * 发送验证码倒计时工具类
 */
class SendVerificationCodeTimer(var callback: Callback) : Handler(), Runnable {
    override fun run() {
        if (time == 0) {
            callback.changeCodeText(true, "获取验证码")
            time = MAX_COUNTDOWN
        } else {
            // Starting at 60, this shows "60 s" down to "1 s". The next run then sees zero,
            // re-enables the button and resets the count.
            callback.changeCodeText(false, "$time s")
            time--
            postDelayed(this, COUNTDOWN_INTERVAL)
        }
    }

    private val COUNTDOWN_INTERVAL = 1000L
    private val MAX_COUNTDOWN = 60

    private var time = MAX_COUNTDOWN

    fun start() {
        time = MAX_COUNTDOWN
        removeCallbacks(this)
        post(this)
    }

    fun stop() {
        // Setting zero makes the immediate post end the countdown at once.
        time = 0
        removeCallbacks(this)
        post(this)
    }


    interface Callback {
        fun changeCodeText(isEnabled: Boolean, text: String)
    }
}
