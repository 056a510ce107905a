package com.ralbetec.jalnoren.account.base.interfaces

/**
 * 登录结果监听，按需覆写
 */
abstract class ILoginListener {

    /**
     * 登录成功
     */
    open fun success() {
    }

    /**
     * 用户取消或登录未完成
     */
    open fun cancel() {
    }
}
