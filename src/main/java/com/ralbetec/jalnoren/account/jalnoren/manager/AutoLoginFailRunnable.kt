/*
 * Runs one of two callbacks after a failed automatic login: loginEnd when isAccountError is true,
 * otherwise a long toast followed by swithLogin.
 */
package com.ralbetec.jalnoren.account.jalnoren.manager

import com.ralbetec.jalnoren.account.core.utils.ToastUtil

/**
 * 自动登录失败后执行的动作
 */
internal class AutoLoginFailRunnable(
    val loginEnd: () -> Unit,
    val swithLogin: () -> Unit,
    val isAccountError: Boolean
) : Runnable {

    override fun run() {
        if (isAccountError) {
            loginEnd()
        } else {
            ToastUtil.showToastLong("一键登陆失败，将切换到短信注册")
            swithLogin()
        }
    }
}
