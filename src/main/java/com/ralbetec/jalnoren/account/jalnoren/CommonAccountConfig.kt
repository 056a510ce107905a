/*
 * Keeps account flags: a login-expired tip persisted through SpUtil, where an empty string means
 * not expired, plus in-memory switches and a persisted in-app purchasing flag.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.jalnoren.account.core.utils.SpUtil

object CommonAccountConfig {
    /**
     * 默认提示
     */
    const val DEFAULT_TIP = "当前设备的登录状态已过期，如有需要请重新登录"

    const val LOGIN_HAS_EXPIRED_TIP_KEY = "LOGIN_HAS_EXPIRED_TIP_KEY"

    var writeSDCard = false

    /**
     * 用户token失效是否使用弹框提示用户
     */
    var isEnableLoginHasExpiredToast = true //是否展示token提示的toast

    /**
     * token失效
     */
    fun setLoginHasExpired(state: Boolean) {

        if (state) {
            SpUtil.getInstance().putString(LOGIN_HAS_EXPIRED_TIP_KEY, DEFAULT_TIP)
        }else{
            SpUtil.getInstance().putString(LOGIN_HAS_EXPIRED_TIP_KEY, "")
        }
    }

    fun setLoginHasExpiredTip(tip: String) {
        SpUtil.getInstance().putString(LOGIN_HAS_EXPIRED_TIP_KEY, tip)
    }

    /**
     * 是否过期
     */
    fun isLoginHasExpired(cleanState: Boolean): Boolean {
        return !getLoginHasExpiredTip(cleanState).isNullOrEmpty()
    }

    /**
     * With cleanState true a non-empty tip is cleared after reading, so it is reported once: after
     * setLoginHasExpired(true), the first isLoginHasExpired(true) returns true and the next
     * returns false.
     */
    fun getLoginHasExpiredTip(cleanState: Boolean): String {
        val tip = SpUtil.getInstance().getString(LOGIN_HAS_EXPIRED_TIP_KEY, "")
        if(!tip.isNullOrEmpty() && cleanState) {
            setLoginHasExpiredTip("")
        }
        return tip
    }

    /**
     * 是否禁用rest配置
     */
    var isDisableRestConfig = false

    /**
     * 是否禁用宝宝信息
     */
    var isDisableBabyInfo = false

    /**
     * Unlike the plain vars above, this value survives process restarts because it is read and
     * written through SpUtil.
     */
    var isEnableInAppPurchasing: Boolean
        get() = SpUtil.getInstance().getBoolean(ENABLE_IN_APP_PURCHASING, false)
        set(enable) {
            SpUtil.getInstance().putBoolean(ENABLE_IN_APP_PURCHASING, enable)
        }

    const val ENABLE_IN_APP_PURCHASING = "ENABLE_IN_APP_PURCHASING"
}
