/*
 * Exposes the logged-in user's identity and state. The raw user info is typed by T, and two string
 * forms are offered, one as JSON and one for web pages.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * 账户用户数据基类
 */
abstract class BaseUserData<T> {

    abstract fun getUserInfo(): T?

    abstract fun getAccountId(): Long

    abstract fun getAccountSign(): String?

    abstract fun getAccountSignType(): String?

    abstract fun getPhone(): String?

    abstract fun isLogin(): Boolean

    abstract fun isNotSetPassword(): Boolean

    abstract fun isPayVip(): Boolean

    abstract fun getUserInfoJson(): String

    abstract fun getUserInfoForWeb(): String

    /**
     * Fallback with nobody logged in.
     */
    object DEFAULT : BaseUserData<Any>() {
        override fun getUserInfo(): Any? = null
        override fun getAccountId(): Long = 0
        override fun getAccountSign(): String? = null
        override fun getAccountSignType(): String? = null
        override fun getPhone(): String? = null
        override fun isLogin(): Boolean = false
        /**
         * Reports that no password is set while nobody is logged in; the other two flags answer
         * false.
         */
        override fun isNotSetPassword(): Boolean = true
        override fun isPayVip(): Boolean = false
        override fun getUserInfoJson(): String = ""
        override fun getUserInfoForWeb(): String = ""
    }
}
