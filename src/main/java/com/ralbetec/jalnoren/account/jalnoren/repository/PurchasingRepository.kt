/*
 * Keeps the VIP goods list as JSON in SpUtil under "VIP_GOODS_LIST". updateVipGoodsList fetches it
 * from PurchasingService when a user is logged in, and otherwise clears it. Every result writes
 * storage: returned data is saved, and a failure or empty response clears it. Each save then calls
 * AccountCallback.onChangeInAppOrder. getVipGoodsList reads the stored list back.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.jalnoren.repository.request.PurchasingService
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.account.core.utils.SpUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

object PurchasingRepository {

    /**
     * Reports true after a successful fetch, and also when logged out because the list is cleared.
     * Reports false when the fetch fails.
     */
    fun updateVipGoodsList(funUpdateEd: ((Boolean) -> Unit)? = null) {
        if (JalnorenUserData.isLogin()) {
            loadVipGoodsList(
                funSuccess = {
                    funUpdateEd?.invoke(true)
                },
                funFail = {
                    funUpdateEd?.invoke(false)
                })
        } else {
            saveVipGoodsList(null)
            funUpdateEd?.invoke(true)
        }
    }

    fun loadVipGoodsList(
        funSuccess: ((list: List<InAppOrderBean>) -> Unit)? = null,
        funFail: (() -> Unit)? = null
    ) {
        // The request runs on the IO scheduler and the callbacks run on the Android main thread,
        // so funSuccess and funFail are called there.
        PurchasingService.Build.getService().getVipGoodsList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBListResponse<InAppOrderBean>>() {

                override fun onSuccess(response: BBListResponse<InAppOrderBean>) {
                    // A success flag is not enough: if firstData is null, for example with an
                    // empty list, the stored list is cleared and funFail runs.
                    if (response.isSuccess() && response.firstData != null) {
                        saveVipGoodsList(response.data)
                        funSuccess?.invoke(response.data)
                    } else {
                        saveVipGoodsList(null)
                        funFail?.invoke()
                    }
                }

                override fun onFail(
                    t: Response<BBListResponse<InAppOrderBean>>?,
                    e: Throwable
                ) {
                    // A network or HTTP error also clears the stored list, so after a failed
                    // refresh getVipGoodsList returns null.
                    saveVipGoodsList(null)
                    funFail?.invoke()
                }
            })
    }

    fun saveVipGoodsList(list: List<InAppOrderBean>?) {
        // Null and empty lists are stored the same way, so getVipGoodsList returns null for both.
        if (list.isNullOrEmpty()) {
            SpUtil.getInstance().putString(
                "VIP_GOODS_LIST",
                "",
                true
            )
        } else {
            SpUtil.getInstance().putString(
                "VIP_GOODS_LIST",
                JsonUtil.toJson(list),
                true
            )
        }
        // Listeners are notified on every save, clears included.
        AccountCallback.onChangeInAppOrder()
    }

    fun getVipGoodsList(): List<InAppOrderBean>? {
        val json = SpUtil.getInstance()
            .getString(
                "VIP_GOODS_LIST",
                "",
                true
            )
        if (json.isNullOrEmpty()) {
            return null
        } else {
            // The TypeToken keeps the generic element type, so Gson builds InAppOrderBean items
            // rather than generic maps.
            val typeOfT = object : TypeToken<List<InAppOrderBean>>() {}.type
            return JsonUtil.fromJson<List<InAppOrderBean>>(json, typeOfT)
        }
    }
}
