/*
 * Reuses the reset-password dialog, but its init runs after the parent constructor and sets
 * JalnorenLoginGroup, so later steps and results go to JalnorenLogin.
 */
package com.ralbetec.jalnoren.account.babybusui.login.home

import android.content.Context
import com.ralbetec.jalnoren.account.babybusui.login.base.JalnorenLoginGroup
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.WorldForgetPasswordDialog

/**
 * 样式登录的忘记密码弹窗：即手机号帐号的重置密码弹窗，结果交给 JalnorenLogin
 */
class HomeForgetPasswordDialog(context: Context) : WorldForgetPasswordDialog(context) {

    init {
        loginGroup = JalnorenLoginGroup
    }
}
