/*
 * Adapts the one-tap login listener to four lambdas from the login flow. Each event calls its
 * matching lambda directly, with no extra checks or state.
 */
package com.ralbetec.jalnoren.account.jalnoren.manager

import android.content.Context
import com.ralbetec.jalnoren.account.core.interfaces.IShanyanLoginListener

/**
 * 把一键登录的结果转给登录流程的回调
 */
internal class AutoLoginListener(
    val context: Context,
    val loginSucceed: () -> Unit,
    val loginEnd: () -> Unit,
    val swithLogin: () -> Unit,
    val loginCancel: () -> Unit
) : IShanyanLoginListener {

    override fun onSuccess() {
        loginSucceed()
    }

    override fun onEnd() {
        loginEnd()
    }

    override fun onSwitch() {
        swithLogin()
    }

    override fun onCancel() {
        loginCancel()
    }
}
