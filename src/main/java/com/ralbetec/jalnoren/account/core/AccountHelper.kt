/*
 * Hands a new AccountModule to AccountManager through injectionAccountBase when init is called.
 */
package com.ralbetec.jalnoren.account.core

import com.ralbetec.jalnoren.account.base.AccountManager

object AccountHelper {

    /**
     * 初始化
     */
    fun init() {
        AccountManager.injectionAccountBase(AccountModule())
    }
}
