/*
 * Connects the shared phone-account login dialogs to JalnorenLogin. Each dialog subclass sets
 * JalnorenLoginGroup as its loginGroup, and that object turns each step switch and result into a
 * JalnorenLogin call. The Context that each step receives is not passed on.
 */
package com.ralbetec.jalnoren.account.babybusui.login.base

import android.content.Context
import com.ralbetec.jalnoren.account.babybusui.overseas.JalnorenLogin
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginGroup

/**
 * 样式登录弹窗的基类：登录、验证码、倒计时同手机号帐号的 BaseLoginDialog，
 * 步骤切换和结果交给 JalnorenLogin（由它的弹窗组和监听器处理）
 */
abstract class BaseLoginDialog(context: Context) :
    com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog(context) {

    /**
     * Runs after the parent constructor, so every subclass dialog reports its steps to
     * JalnorenLoginGroup.
     */
    init {
        loginGroup = JalnorenLoginGroup
    }
}

/**
 * 把 BaseLoginDialog 的步骤和结果转给 JalnorenLogin
 */
object JalnorenLoginGroup : BaseLoginGroup() {

    override fun showThirdBind(context: Context, data: ThirdLoginDataBean) {
        JalnorenLogin.showThirdBind(data)
    }

    override fun showSmsCheck(context: Context, phone: String) {
        JalnorenLogin.showSmsCheck(phone)
    }

    override fun showLogin(context: Context) {
        JalnorenLogin.showLogin()
    }

    override fun showForgetPassword(context: Context) {
        JalnorenLogin.showForgetPassword()
    }

    override fun showSmsLogin(context: Context) {
        JalnorenLogin.showSmsLogin()
    }

    override fun loginEnd() {
        JalnorenLogin.onEnd()
    }

    /**
     * Cancel and success each report the result first and then end the login through loginEnd, so
     * JalnorenLogin.onEnd always runs last.
     */
    override fun loginCancel() {
        JalnorenLogin.cancel()
        loginEnd()
    }

    override fun loginSucceed() {
        JalnorenLogin.success()
        loginEnd()
    }
}
