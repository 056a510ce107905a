/*
 * Defines the account core contract: abstract business and accountData, plus asynchronous
 * operations (init, clear, refresh, submit, sync) that report through optional success and failure
 * callbacks. Each callback-taking abstract operation has a no-argument overload that passes null
 * for both, so the caller gets no notice of the outcome. The remaining open methods have empty
 * bodies or fixed answers, so subclasses override only what they support.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * 账户核心基类
 */
abstract class BaseAccountCore {

    abstract val business: BaseBusiness

    abstract val accountData: BaseAccountData

    /**
     * DEFAULT calls neither callback from any operation, so a caller waiting for success or
     * failure gets no reply; its business and accountData return the DEFAULT objects of those
     * types.
     */
    object DEFAULT: BaseAccountCore(){

        override fun initAccountData() {
        }

        override fun clearUserData(funSuccess: (() -> Unit)?, funFail: ((String) -> Unit)?) {
        }

        override val business: BaseBusiness
            get() = BaseBusiness.DEFAULT
        override val accountData: BaseAccountData
            get() = BaseAccountData.DEFAULT

        override fun loginRefres(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        }

        override fun submitAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        }

        override fun synAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        }

    }

    /**
     * 初始化账号接口侧的信息
     * 主要获取一些服务端通过api形式提供的一些全局信息
     */
    abstract fun initAccountData()

    /**
     * 清空账号接口侧的信息
     */
    abstract fun clearUserData(
        funSuccess: (() -> Unit)? = null,
        funFail: ((String) -> Unit)? = null
    )

    fun clearUserData() {
        clearUserData(null, null)
    }

    /**
     * 刷新账号数据
     */
    abstract fun loginRefres(
        funSuccess: (() -> Unit)?,
        funFail: (() -> Unit)?
    )

    fun loginRefres() {
        loginRefres(null, null)
    }

    /**
     * 提交账号数据
     */
    abstract fun submitAccountData(
        funSuccess: (() -> Unit)? = null,
        funFail: (() -> Unit)? = null
    )

    fun submitAccountData() {
        submitAccountData(null, null)
    }

    /**
     * 同步账号数据
     */
    abstract fun synAccountData(
        funSuccess: (() -> Unit)? = null,
        funFail: (() -> Unit)? = null
    )

    fun synAccountData() {
        synAccountData(null, null)
    }

    /**
     * 手动领券
     */
    open fun loadGainCoupon(
        funSuccess: (() -> Unit)?,
        funFull: ((String) -> Unit)?
    ){

    }

    /**
     * Unlike the failure callbacks of the other operations, loadGainCoupon's second callback takes
     * a String.
     */
    fun loadGainCoupon() {
        loadGainCoupon(null, null)
    }


    /**
     * 通过token进行登录
     */
    open fun loginByTokenSign(
        token: String?,
        funSuccess: (() -> Unit)?,
        funFail: (() -> Unit)?){

    }

    /**
     * 登录是否过期
     */
    open fun isLogHasExpired(cleanState: Boolean): Boolean{
        // The base answer is false whatever cleanState is; only an override can report expiry.
        return false
    }

    /**
     * 登录过期提示内容
     */
    open fun getLoginHasExpiredTip(cleanState: Boolean): String{
        // Empty by default, consistent with isLogHasExpired returning false.
        return ""
    }

    /**
     * 设置登录是否过期是否提示
     */
    open fun enableLoginHasExpiredToast(enable: Boolean){

    }


    /**
     * 设置是否启用内购功能
     */
    open fun enableInAppPurchasing(isEnable: Boolean){

    }

    /**
     * 禁用用户信息
     */
    open fun disableBabyInfo(isDisable: Boolean){

    }

    /*
        禁用rest接口调用
     */
    open fun disableRestConfig(isDisable: Boolean){

    }

}
