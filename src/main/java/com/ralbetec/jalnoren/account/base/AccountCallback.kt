package com.ralbetec.jalnoren.account.base

import com.ralbetec.jalnoren.utils.RxBus

/**
 * Tells the rest of the app that account data changed, on the RxBus tags it listens to.
 */
object AccountCallback {

    /** RxBus tag of the login state (Boolean), as the parent center listens to it. */
    const val TAG_LOGIN = "LOGIN"
    const val TAG_THIRD_ACCOUNT = "ACCOUNT_THIRD_ACCOUNT_CHANGE"
    const val TAG_IN_APP_ORDER = "ACCOUNT_IN_APP_ORDER_CHANGE"

    @JvmStatic
    fun onLoginStateChange(isLogin: Boolean) {
        RxBus.get().post(TAG_LOGIN, isLogin)
    }

    @JvmStatic
    fun onChangeThirdAccount() {
        RxBus.get().post(TAG_THIRD_ACCOUNT, true)
    }

    @JvmStatic
    fun onChangeInAppOrder() {
        RxBus.get().post(TAG_IN_APP_ORDER, true)
    }
}
