/*
 * Callback for the password change outcome; the failure message may be null.
 */
package com.ralbetec.jalnoren.account.base.interfaces

/**
 * 修改密码结果监听
 */
interface IModifyPasswordListener {
    fun success()

    fun fail(msg: String?)
}
