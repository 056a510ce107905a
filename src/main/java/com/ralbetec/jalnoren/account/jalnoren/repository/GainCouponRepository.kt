/*
 * Claims login vouchers for the current user through the personal center presenter and reports the
 * result to two lambdas. funFull receives the server's error message on failure.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IVouchersCallBack
import com.ralbetec.android.account.personalcenter.mvp.persent.DiscountCouponPersonalCenterPresenter
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * 领取优惠券
 */
object GainCouponRepository {

    /**
     * 登录后领取的券，不限券组
     */
    private const val LOGIN_VOUCHER_GROUP = ""

    fun gainCoupon(funSuccess: () -> Unit, funFull: (msg: String?) -> Unit) {
        // A logged-out user never reaches the network: funFull runs at once with a null message.
        if (!JalnorenUserData.isLogin()) {
            funFull(null)
            return
        }
        DiscountCouponPersonalCenterPresenter(null).getVouchers(LOGIN_VOUCHER_GROUP, object : IVouchersCallBack {
            override fun success(message: String?) {
                funSuccess()
            }

            override fun onError(error: ErrorEntity?) {
                funFull(error?.errMsg)
            }
        })
    }
}
