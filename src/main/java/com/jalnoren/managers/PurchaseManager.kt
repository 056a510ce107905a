/*
 * Sends in-app purchases to PayManager with payment aliases chosen from the app channel. A
 * purchase first shows a verification screen, and only a callback with request code 275 and result
 * code 1 lets the payment go ahead through UIUtil.postTaskSafely. For payType 2, analytics events
 * are recorded before the hand-off. Subscription checks, subscription management and restore pass
 * "HuaweiPay" for Huawei-group channels and an empty string for every other channel.
 */
package com.jalnoren.managers

import android.app.Activity

import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.bean.PurchaseDataBean
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.utils.ChannelUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.verify.base.listener.OnActivityResultListener

import rx.Observer

/**
 * 功能：购物管理类
 */
object PurchaseManager {

    fun pay(data: PurchaseDataBean) {
        val app = App.get()
        // Captured before verification, so payment later runs against this activity rather than
        // whichever one is current when the callback fires.
        val curAct = app.curAct
        VerifyPao.showVerify(1, 275, null, OnActivityResultListener { requestCode, resultCode, _ ->
            if (requestCode == 275 && resultCode == 1) {
                UIUtil.postTaskSafely {
                    doPayAction(curAct, data)
                }
            }
        })
    }

    fun sendPurchaseSuccessEvent(data: PurchaseDataBean) {
        // Only payType 2 is tracked; testResult 1 selects the first event id, and any other value
        // selects the second.
        if (data.payType == 2) {
            val id = if (data.testResult == 1) {
                "IF1EB3D41_2EC6_41B5_9410_E2C5C1C0570C"
            } else {
                "UDD5D5E22_BBDC_44E8_845E_46D72B8397BD"
            }
            AiolosAnalytics.get().recordEvent(id, "购买成功", data.productName)
        }
    }

    /**
     * 执行付费动作
     */
    private fun doPayAction(curActivity: Activity, data: PurchaseDataBean) {
        val app = App.get()
        val channel = app.channel
        // Channels outside the Huawei group and Xiaomi keep an empty payAlias and a null
        // channelAlias; a Xiaomi channel gives "MiPay" and "XiaomiUnion".
        var payAlias = ""
        var channelAlias: String? = null
        if (ChannelUtil.isHuaweiGroup(channel)) {
            payAlias = "HuaweiPay"
            channelAlias = "HuaweiPay"
        } else if (ChannelUtil.isXiaomi()) {
            payAlias = "MiPay"
            channelAlias = "XiaomiUnion"
        }
        // Uses the same testResult-based id as sendPurchaseSuccessEvent, but with the "选择购买" label
        // instead of "购买成功".
        if (data.payType == 2) {
            AiolosAnalytics.get().recordEvent("ME2AA113B_5D81_4999_A50E_3E0BC2D3C077", data.productName)
            val id = if (data.testResult == 1) {
                "IF1EB3D41_2EC6_41B5_9410_E2C5C1C0570C"
            } else {
                "UDD5D5E22_BBDC_44E8_845E_46D72B8397BD"
            }
            AiolosAnalytics.get().recordEvent(id, "选择购买", data.productName)
        }
        PayManager.toPay(curActivity, data, channelAlias, payAlias)
    }

    /**
     * 判断是否有订阅
     *
     * @param observer Observer<Boolean>
     */
    fun hasSubscription(observer: Observer<Boolean>) {
        val channel = App.get().channel
        // Only the Huawei group is checked here, so Xiaomi channels get an empty alias, unlike in
        // doPayAction.
        PayManager.hasSubscription(if (ChannelUtil.isHuaweiGroup(channel)) "HuaweiPay" else "", observer)
    }

    /**
     * 订阅管理
     */
    fun showSubscription() {
        val channel = App.get().channel
        PayManager.showSubscription(if (ChannelUtil.isHuaweiGroup(channel)) "HuaweiPay" else "")
    }

    /**
     * 恢复购买
     */
    fun restorePay() {
        val channel = App.get().channel
        PayManager.restorePay(if (ChannelUtil.isHuaweiGroup(channel)) "HuaweiPay" else "")
    }

}
