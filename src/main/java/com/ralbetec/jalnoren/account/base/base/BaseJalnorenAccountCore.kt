/*
 * Defines the account core contract. The abstract data lifecycle steps report through success and
 * failure lambdas. The optional switches are open methods whose base versions do nothing or return
 * false or an empty tip, so a core overrides only the ones it supports.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * 帐号核心插件基类，由 JalnorenAccountManager.injectionCore 注入
 */
abstract class BaseJalnorenAccountCore {

    abstract fun getBusiness(): BaseBusiness

    abstract fun getAccountData(): BaseAccountData

    /**
     * 初始化账号数据
     */
    abstract fun initAccountData()

    /**
     * 清除用户数据
     */
    abstract fun clearUserData(funSuccess: () -> Unit, funFail: (String) -> Unit)

    /**
     * This overload passes two empty lambdas, so both the outcome and the failure message are
     * discarded.
     */
    fun clearUserData() {
        clearUserData({}, {})
    }

    /**
     * 拉取服务器账号数据
     */
    abstract fun synAccountData(funSuccess: () -> Unit, funFail: () -> Unit)

    /**
     * This overload also passes empty lambdas, so the sync result is ignored.
     */
    fun synAccountData() {
        synAccountData({}, {})
    }

    /**
     * 将数据提交到服务器
     */
    abstract fun submitAccountData(funSuccess: () -> Unit, funFail: () -> Unit)

    /**
     * token刷新
     */
    abstract fun loginRefres(funSuccess: () -> Unit, funFail: () -> Unit)

    /**
     * The base version never reports expiry, whatever cleanState is.
     */
    open fun isLogHasExpired(cleanState: Boolean): Boolean = false

    open fun getLoginHasExpiredTip(cleanState: Boolean): String = ""

    open fun enableLoginHasExpiredToast(enable: Boolean) {
    }

    open fun loadGainCoupon(funSuccess: () -> Unit, funFull: (msg: String?) -> Unit) {
    }

    /**
     * The base version ignores the token and invokes neither callback.
     */
    open fun loginByTokenSign(token: String?, funSuccess: () -> Unit, funFail: (() -> Unit)?) {
    }

    open fun disableRestConfig(isDisable: Boolean) {
    }

    open fun disableBabyInfo(isDisable: Boolean) {
    }

    open fun enableInAppPurchasing(isEnable: Boolean) {
    }

    /**
     * No-op fallback used until a core module is injected: no callback is ever invoked.
     */
    object DEFAULT : BaseJalnorenAccountCore() {
        /**
         * Chains to the other DEFAULT objects, so data read through this core is always the
         * logged-out, non-member state.
         */
        override fun getBusiness(): BaseBusiness = BaseBusiness.DEFAULT
        override fun getAccountData(): BaseAccountData = BaseAccountData.DEFAULT
        override fun initAccountData() {
        }

        override fun clearUserData(funSuccess: () -> Unit, funFail: (String) -> Unit) {
        }

        override fun synAccountData(funSuccess: () -> Unit, funFail: () -> Unit) {
        }

        override fun submitAccountData(funSuccess: () -> Unit, funFail: () -> Unit) {
        }

        override fun loginRefres(funSuccess: () -> Unit, funFail: () -> Unit) {
        }
    }
}
