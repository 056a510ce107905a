/*
 * Re-logs the user in from the login signature kept on the personal center's user and reports only
 * success or failure to the caller's two lambdas. A missing or empty signature, a failed login and
 * a request to log in again all end in funFail.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILoginCallBack
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter

/**
 * 用登录凭证刷新登录
 */
object LoginRefreshBusiness {

    fun loginRefres(funSuccess: () -> Unit, funFail: () -> Unit) {
        val loginSign = BBAccountPersonalCenter.getDefault().userBean?.loginSignature
        if (loginSign.isNullOrEmpty()) {
            funFail()
            return
        }
        LoginPersonalCenterPresenter(null).loginByTokenSign(loginSign, object : ILoginCallBack {
            override fun onLoginSuccess() {
                funSuccess()
            }

            override fun onLoginFail(errorMsg: String?) {
                funFail()
            }

            // On reLogin, AccountBusiness.loginStateChange runs before the caller hears of the
            // failure.
            override fun reLogin() {
                AccountBusiness.loginStateChange()
                funFail()
            }
        })
    }
}
