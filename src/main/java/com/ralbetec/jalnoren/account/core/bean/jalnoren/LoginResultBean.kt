package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * Outcome of a login request: code 1 logged in, 0 failed (msg says why), 2 an SMS check is needed,
 * 3 the third-party account is not bound to any account yet (thirdLoginData holds it).
 */
class LoginResultBean(
    val code: Int,
    val msg: String? = null,
    val loginInfo: LoginInfoBean? = null,
    val thirdLoginData: ThirdLoginDataBean? = null
) {
    companion object {
        fun loginSuccess(loginInfo: LoginInfoBean) = LoginResultBean(1, loginInfo = loginInfo)

        fun loginError(msg: String?) = LoginResultBean(0, msg)

        fun smsCheck() = LoginResultBean(2)

        fun bindingAccount(thirdLoginData: ThirdLoginDataBean) = LoginResultBean(3, thirdLoginData = thirdLoginData)
    }
}
