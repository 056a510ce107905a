/*
 * Login.start relies on this contract: it picks one implementation by style and passes itself in
 * through show. The other calls mark the stages of that login and switch the group between its
 * login, SMS, password and binding dialogs.
 */
package com.ralbetec.jalnoren.account.jalnoren.interfaces

import android.content.Context
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.jalnoren.login.Login

/**
 * 一组登录弹窗：开始、结束一次登录，并在各个登录步骤之间切换
 */
interface ILoginGroup {

    fun show(login: Login)

    fun loginStart()

    fun loginEnd()

    fun loginCancel()

    fun loginSucceed()

    fun showThirdBind(context: Context, data: ThirdLoginDataBean)

    fun showSmsCheck(context: Context, phone: String)

    fun showLogin(context: Context)

    fun showForgetPassword(context: Context)

    fun showSmsLogin(context: Context)
}
