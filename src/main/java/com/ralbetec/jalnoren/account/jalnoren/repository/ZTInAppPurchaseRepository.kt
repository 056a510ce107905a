/*
 * Supplies InAppPurchasingRepository with the user's purchased VIP goods by reading the user's
 * equity through UserEquityPresenter. Every load saves its result to InAppPurchasingRepository
 * before calling back: the mapped list on success, null on failure. The presenter's loading, toast
 * and relogin hooks are left empty, so this load runs without any UI.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import com.ralbetec.android.account.base.bean.InAppGoodsInfo
import com.ralbetec.android.account.base.interfaces.callback.IGetInAppGoodsCallback
import com.ralbetec.android.account.personalcenter.mvp.persent.UserEquityPresenter
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * 已购会员商品取自帐号中心的用户权益
 */
internal object ZTInAppPurchaseRepository : InAppPurchasingRepository.IInAppPurchasingRepository {

    override fun updateVipGoodsList(funUpdateEd: ((Boolean) -> Unit)?) {
        if (JalnorenUserData.isLogin()) {
            // funUpdateEd receives true only after a successful load and false after a failed one.
            loadVipGoodsList({ funUpdateEd?.invoke(true) }, { funUpdateEd?.invoke(false) })
        } else {
            // When logged out, the saved list is cleared and the update still counts as done, so
            // funUpdateEd receives true without a request.
            InAppPurchasingRepository.saveVipGoodsList(null)
            funUpdateEd?.invoke(true)
        }
    }

    override fun loadVipGoodsList(funSuccess: ((List<InAppOrderBean>) -> Unit)?, funFail: (() -> Unit)?) {
        UserEquityPresenter(null).getInAppGoods(object : IGetInAppGoodsCallback {
            override fun onGetInAppGoodsSuccess(inAppGoodsInfos: MutableList<InAppGoodsInfo>?) {
                val list = inAppGoodsInfos.orEmpty().map {
                    // Each goods item becomes one order bean: inAppProductID fills the first two
                    // fields, goodsID is passed as decimal text (12 gives "12"), and the last list
                    // is empty. A null list from the server gives an empty result.
                    InAppOrderBean(it.inAppProductID, it.inAppProductID, it.goodsID.toString(), emptyList())
                }
                InAppPurchasingRepository.saveVipGoodsList(list)
                funSuccess?.invoke(list)
            }

            override fun fail(error: ErrorEntity?) {
                InAppPurchasingRepository.saveVipGoodsList(null)
                funFail?.invoke()
            }

            override fun showLoadingDialog() {
            }

            override fun hideLoadingDialog() {
            }

            override fun showToast(msg: String?) {
            }

            override fun needSmsCodeCheckLogin() {
            }

            override fun reLogin() {
            }

            override fun onAfter() {
            }
        })
    }
}
