/*
 * Declares one show call per login step, so each dialog style can supply its own dialogs for the
 * same steps.
 */
package com.ralbetec.jalnoren.account.babybusui.interfaces

import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean

/**
 * 一种样式的登录弹窗：JalnorenLogin 按登录步骤调用，弹窗挂在 JalnorenLogin.activity 上
 */
interface ILoginDialogGroup {

    fun showAutoLogin()

    fun showThirdBind(data: ThirdLoginDataBean)

    fun showSmsCheck(phone: String)

    fun showLogin()

    fun showForgetPassword()

    fun showSmsLogin()
}
