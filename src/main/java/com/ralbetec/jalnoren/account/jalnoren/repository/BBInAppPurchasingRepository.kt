/*
 * Fetches the VIP goods list from the network service and writes every outcome into
 * InAppPurchasingRepository's stored list. updateVipGoodsList reduces the result to a boolean:
 * logged-in users go through loadVipGoodsList, while logged-out users get a cleared list and a
 * true result. loadVipGoodsList runs the request on the IO scheduler and delivers callbacks on the
 * Android main thread. On each outcome it saves either the returned data or null before invoking
 * one of its two callbacks.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.jalnoren.repository.request.PurchasingService
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 *  @document:宝宝巴士的内购商品信息查询实现
 *
 */
internal object BBInAppPurchasingRepository : InAppPurchasingRepository.IInAppPurchasingRepository {

    /**查询商品，成功失败均回调*/
    override fun updateVipGoodsList(funUpdateEd: ((Boolean) -> Unit)?) {
        if (JalnorenUserData.isLogin()) {
            // The list handed to the success callback is dropped; the caller only learns true or
            // false.
            loadVipGoodsList({ funUpdateEd?.invoke(true) }, { funUpdateEd?.invoke(false) })
        } else {
            InAppPurchasingRepository.saveVipGoodsList(null)
            // Logged out counts as success, because the cleared stored list is already the correct
            // state.
            funUpdateEd?.invoke(true)
        }
    }

    /**加载商品*/
    override fun loadVipGoodsList(funSuccess: ((List<InAppOrderBean>) -> Unit)?, funFail: (() -> Unit)?) {
        PurchasingService.Build.getService().getVipGoodsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BBResponseObserver<BBListResponse<InAppOrderBean>>() {

                    override fun onSuccess(response: BBListResponse<InAppOrderBean>) {
                        // Needs both the success flag and a non-null firstData; a successful
                        // response without firstData is handled as a failure and clears storage.
                        if (response.isSuccess && response.firstData != null) {
                            InAppPurchasingRepository.saveVipGoodsList(response.data)
                            funSuccess?.invoke(response.data)
                        } else {
                            InAppPurchasingRepository.saveVipGoodsList(null)
                            funFail?.invoke()
                        }
                    }

                    // Request or parse errors also clear the stored list, so no earlier goods
                    // remain after a failed refresh.
                    override fun onFail(t: Response<BBListResponse<InAppOrderBean>>?, e: Throwable) {
                        InAppPurchasingRepository.saveVipGoodsList(null)
                        funFail?.invoke()
                    }
                })
    }
}
