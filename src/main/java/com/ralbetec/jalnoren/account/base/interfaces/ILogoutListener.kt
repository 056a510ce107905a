/*
 * Callback for the logout outcome; the failure message may be null.
 */
package com.ralbetec.jalnoren.account.base.interfaces

/**
 * 登出结果监听
 */
interface ILogoutListener {
    fun success()

    fun fail(msg: String?)
}
