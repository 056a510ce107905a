package com.ralbetec.jalnoren.account.jalnoren.interfaces

/**
 * Result of unbinding the third-party account of the logged-in account.
 */
interface IUnBindThirdAccountLinstener {
    fun onSuccess(s: String?)

    fun onFail(s: String?)
}
