package com.ralbetec.jalnoren.account.jalnoren.interfaces

import com.ralbetec.jalnoren.account.core.bean.jalnoren.LoginInfoBean

/**
 * Result of a token login: success, a failure that may be retried, or stop (the server refused the
 * token, so no further attempt is made).
 */
interface IAutoLoginListener {
    fun success(loginInfo: LoginInfoBean)

    fun fail(msg: String?)

    fun stop(msg: String?)
}
