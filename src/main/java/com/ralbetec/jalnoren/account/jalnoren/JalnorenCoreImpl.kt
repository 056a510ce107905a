/*
 * Implements BaseJalnorenAccountCore as a thin facade: each override forwards to AccountBusiness,
 * LoginRefreshBusiness, a repository, CommonAccountConfig or the login presenter, and
 * JalnorenBusiness and JalnorenData are returned as the business and data objects. Callbacks are
 * passed through unchanged, so the delegate decides when success or failure is reported.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILoginCallBack
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.jalnoren.account.jalnoren.business.AccountBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.LoginRefreshBusiness
import com.ralbetec.jalnoren.account.jalnoren.repository.GainCouponRepository
import com.ralbetec.jalnoren.account.jalnoren.repository.InAppPurchasingRepository
import com.ralbetec.jalnoren.account.base.base.BaseAccountData
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountCore
import com.ralbetec.jalnoren.account.base.base.BaseBusiness

/**
 * 主业务类
 */
object JalnorenCoreImpl : BaseJalnorenAccountCore() {
    override fun getBusiness(): BaseBusiness {
        return JalnorenBusiness
    }

    override fun getAccountData(): BaseAccountData {
        return JalnorenData
    }

    /**
     * 初始化账号数据
     */
    override fun initAccountData() {
        AccountBusiness.initAccountData()
    }

    /**
     * 清除用户数据
     */
    override fun clearUserData(funSuccess: () -> Unit, funFail: (String) -> Unit) {
        AccountBusiness.clearUserData(funSuccess, funFail)
    }

    /**
     * 拉取服务器账号数据
     */
    override fun synAccountData(funSuccess: () -> Unit, funFail: () -> Unit) {
        AccountBusiness.synAccountData(funSuccess, funFail)
    }

    /**
     * 将数据提交到服务器
     */
    override fun submitAccountData(funSuccess: () -> Unit, funFail: () -> Unit) {
        AccountBusiness.submitAccountData(funSuccess, funFail)
    }

    /**
     * token刷新
     */
    override fun loginRefres(funSuccess: () -> Unit, funFail: () -> Unit) {
        LoginRefreshBusiness.loginRefres(funSuccess, funFail)
    }

    /**
     * 是否过期
     */
    override fun isLogHasExpired(cleanState: Boolean): Boolean {
        // Passing cleanState true clears the stored tip, so a second check returns false.
        return CommonAccountConfig.isLoginHasExpired(cleanState)
    }

    override fun getLoginHasExpiredTip(cleanState: Boolean): String {
        return CommonAccountConfig.getLoginHasExpiredTip(cleanState)
    }

    /**
     * 用户token失效是否使用弹框提示用户
     */
    override fun enableLoginHasExpiredToast(enable: Boolean) {
        // Only sets the in-memory flag; it is not persisted and is back to true in a new process.
        CommonAccountConfig.isEnableLoginHasExpiredToast = enable
    }

    /**
     * 领取优惠券
     */
    override fun loadGainCoupon(funSuccess: () -> Unit, funFull: (msg: String?) -> Unit) {
        GainCouponRepository.gainCoupon(funSuccess, funFull)
    }

    override fun loginByTokenSign(
        token: String?,
        funSuccess: () -> Unit,
        funFail: (() -> Unit)?
    ) {
        // A null or empty token fails at once, without creating a presenter.
        if(token.isNullOrEmpty()) {
            funFail?.invoke()
            return
        }
        // The presenter is built with a null argument and used only for this one call; the message
        // from onLoginFail is dropped because funFail takes no arguments.
        LoginPersonalCenterPresenter(null)
            .loginByTokenSign(token, object : ILoginCallBack {
                override fun onLoginSuccess() {
                    funSuccess()
                }

                override fun onLoginFail(errorMsg: String?) {
                    funFail?.invoke()
                }
            })
    }

    override fun disableRestConfig(isDisable: Boolean) {
        // Kept only in memory in CommonAccountConfig, like disableBabyInfo below.
        CommonAccountConfig.isDisableRestConfig = isDisable
    }

    override fun disableBabyInfo(isDisable: Boolean) {
        CommonAccountConfig.isDisableBabyInfo = isDisable
    }

    override fun enableInAppPurchasing(isEnable: Boolean) {
        // Goes through InAppPurchasingRepository instead of setting
        // CommonAccountConfig.isEnableInAppPurchasing directly.
        InAppPurchasingRepository.enableInAppPurchasing(isEnable)
    }
}
