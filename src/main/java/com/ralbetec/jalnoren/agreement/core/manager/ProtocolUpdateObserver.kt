/*
 * Hands the server's protocol list, requested by ProtocolManager.fetchProtocolUpdate, to
 * dispatchProtocols, but only when the response reports success and holds at least one entry.
 * Failed, null or empty responses are dropped, and errors are only logged, so saved agreements
 * stay as they are.
 */
package com.ralbetec.jalnoren.agreement.core.manager

import com.ralbetec.jalnoren.agreement.core.bean.ApiResponse
import com.ralbetec.jalnoren.agreement.core.bean.ProtocolInfoBean
import com.ralbetec.jalnoren.base.proxy.LogUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class ProtocolUpdateObserver : Observer<ApiResponse<ProtocolInfoBean>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: ApiResponse<ProtocolInfoBean>) {
        if (response.isSuccess) {
            val protocols = response.data
            if (protocols != null && protocols.isNotEmpty()) {
                ProtocolManager.dispatchProtocols(protocols)
            }
        }
    }

    override fun onError(e: Throwable) {
        LogUtil.e("[agreement]", e.message)
    }

    override fun onComplete() {}
}
