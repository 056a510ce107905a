/*
 * Lets the overseas UI ask whether the pay service is connected and observe a list of purchases.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.callback

import com.ralbetec.jalnoren.account.babybusui.overseas.bean.PurchaseBean

import io.reactivex.Observable

/**
 * 宝宝巴士海外版内部回调
 *
 */
interface IJalnorenOverseasCallback {

    fun isPayServiceConnect(): Boolean

    fun queryPurchases(): Observable<List<PurchaseBean>>
}
