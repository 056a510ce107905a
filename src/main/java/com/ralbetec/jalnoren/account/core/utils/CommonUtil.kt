/*
 * Click throttling and input checks for the account screens.
 */
package com.ralbetec.jalnoren.account.core.utils

import android.os.SystemClock

/**
 * 帐号界面通用工具
 */
object CommonUtil {
    /**
     * 两次点击的最短间隔
     */
    private const val CLICK_INTERVAL = 500L
    /**
     * One timestamp is shared by every caller, so a click on one button throttles the next check
     * from another.
     */
    private var lastClickTime = 0L

    /**
     * 距上次点击不足 500 ms 时为连续点击
     */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Example: checks at 1000 and 1300 ms give 300 < 500, so the result is true. The time is
        // stored either way, so taps every 400 ms all stay fast.
        val fast = lastClickTime != 0L && now - lastClickTime < CLICK_INTERVAL
        lastClickTime = now
        return fast
    }

    /**
     * 只由数字和字母组成（非空）
     */
    @JvmStatic
    fun matcherNumberOrLetter(str: String?): Boolean {
        return !str.isNullOrEmpty() && str.all { it in '0'..'9' || it in 'a'..'z' || it in 'A'..'Z' }
    }

    /**
     * 密码：8-16 位字母、数字和特殊符号（可见 ASCII 字符）
     */
    @JvmStatic
    fun matcher(str: String?): Boolean {
        // The range '!'..'~' is printable ASCII without the space, so a password containing a
        // space fails.
        return str != null && str.length in 8..16 && str.all { it in '!'..'~' }
    }
}
