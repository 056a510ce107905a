/*
 * Drives a 60-second resend countdown for the captcha button, reporting each tick to one listener
 * through a Handler. startCountdown posts ticks that show "N s" and then, at zero, the send label
 * before resetting to MAX_TIME. release stops ticking and records the moment the countdown began.
 * isRunning must then be called before startCountdown, since only it turns that moment back into
 * curTime.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.helper

import android.os.Handler
import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.base.BBHelper

object SendCodeHelper {

    private const val MAX_TIME = 60

    /**
     * Handler() binds to the Looper of the thread that first initializes this object, so ticks run
     * there.
     */
    private val handler = Handler()

    private var curTime: Int = MAX_TIME

    private var stopTime: Long = 0L

    private val runnable: Runnable = Runnable {
        countDown()
    }

    private var changeCodeText: ((isCanSend: Boolean, codeText: String) -> Unit)? = null

    private fun countDown() {
        if (changeCodeText == null) {
            return
        }
        // Starting from 60, ticks show "60 s" down to "1 s" one second apart, then report that
        // sending is allowed.
        if (curTime == 0) {
            changeCodeText?.invoke(
                true,
                BBHelper.getAppContext().getString(R.string.account_overseas_captcha_send)
            )
            curTime = MAX_TIME
            return
        }
        changeCodeText?.invoke(false, "$curTime s")
        curTime -= 1
        handler.postDelayed(runnable, 1000)
    }

    fun startCountdown(changeCodeText: ((isCanSend: Boolean, codeText: String) -> Unit)): Boolean {
        this.changeCodeText = changeCodeText
        handler.removeCallbacks(runnable)
        if (curTime != 0) {
            handler.post(runnable)
        }
        // True means an interrupted countdown was resumed rather than a fresh one started from 60.
        return curTime != MAX_TIME
    }

    fun isRunning(): Boolean {
        curTime = handleTimer()
        // 60 counts as idle, so a countdown only reads as running after its first tick.
        if (curTime in 1 until MAX_TIME) {
            return true
        }
        return false
    }

    fun stopCountdown() {
        if (curTime != 0) {
            // Forcing zero and posting at once makes the next tick report the send label and reset
            // to 60.
            curTime = 0
            handler.removeCallbacks(runnable)
            handler.post(runnable)
        }
    }

    fun release() {
        // Remember when the running countdown started so it can be resumed later
        if (curTime != 0 && curTime != MAX_TIME) {
            // Back-dates the start by the seconds already spent. For example, curTime 45 means 15
            // s have passed, so stopTime is now minus 15000 ms.
            stopTime = System.currentTimeMillis() - (MAX_TIME - curTime) * 1000
        }
        handler.removeCallbacks(runnable)
        changeCodeText = null
    }

    private fun handleTimer(): Int {
        if (stopTime != 0L) {
            // Elapsed whole seconds since the recorded start; stopTime is cleared so it is used
            // only once. For example, 20 s elapsed gives 40.
            val secRemain: Long = (System.currentTimeMillis() - stopTime) / 1000
            stopTime = 0L
            if (secRemain < MAX_TIME) {
                return (MAX_TIME - secRemain).toInt()
            }
            return MAX_TIME
        }
        if (curTime == 0) {
            return MAX_TIME
        }
        return curTime
    }

}
