/*
 * Wires up the overseas UI. It registers the UI module with the account manager, requests the
 * common data domain and stores the payment callback. The two queries delegate to that callback,
 * so before init has run, isPayServiceConnect reports false and queryPurchases fails.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas

import com.ralbetec.jalnoren.account.babybusui.overseas.bean.PurchaseBean
import com.ralbetec.jalnoren.account.babybusui.overseas.callback.IJalnorenOverseasCallback
import com.ralbetec.jalnoren.account.babybusui.overseas.request.ApiManager
import com.ralbetec.jalnoren.account.base.manager.JalnorenAccountManager

import io.reactivex.Observable

/**
 *Describe:海外版UI层帮助类
 */
object JalnorenOverseasUIHelper {

    private var mCallback: IJalnorenOverseasCallback? = null

    /**
     * 初始化
     * @param callback 回调
     */
    @JvmStatic
    fun init(callback: IJalnorenOverseasCallback) {
        JalnorenAccountManager.injectionOverseaUI(JalnorenUIModule)
        ApiManager.requestCommonDataDomain()
        // The callback is stored last, so until this line the queries below still take their
        // uninitialised fallbacks.
        mCallback = callback
    }

    /**
     * 查询支付服务是否已连接
     */
    fun isPayServiceConnect(): Boolean {
        // Comparing with true turns a missing callback, which yields null, into false.
        return mCallback?.isPayServiceConnect() == true
    }

    /**
     * 查询购买列表，未初始化时返回错误
     */
    fun queryPurchases(): Observable<List<PurchaseBean>> {
        // Without a callback, each subscriber gets an error whose message is 未初始化 instead of a
        // list.
        return mCallback?.queryPurchases()
            ?: Observable.create<List<PurchaseBean>> { emitter ->
                emitter.onError(Throwable("未初始化"))
                emitter.onComplete()
            }
    }
}
