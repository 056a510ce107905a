/*
 * Entry point for interstitial ads, wrapping a single InterstitialProvider. show(isShowLoading)
 * checks readiness, records the ad-scene event and opens AdBridgeActivity. showByBridge later
 * chooses between a separate NativeInterstitialActivity and showing the ad directly through the
 * provider. The isLoaded and isCanLoad overrides run the provider's display-interval check and the
 * VIP check before the base checks.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.content.Intent

import com.jalnoren.R
import com.jalnoren.app.App
import com.jalnoren.base.AppGlobal
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.utils.TimeUtil
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.baseservice.BBAppHelper

/**
 * 插屏广告辅助类
 */
object InterstitialHelp : BaseHelper<BInterstitial, InterstitialProvider>(InterstitialProvider()) {

    /**
     * 显示插屏广告
     */
    fun show(isShowLoading: Boolean): Boolean {

        // 先判断广告是否加载好了
        if (!isLoaded(true)) {
            // isLoaded is called with recording enabled, so the failure event is tracked there,
            // not here.
            return false
        }

        // 埋点 广告位置出现埋点
        TrackUtil.AppStatEntryAdScene(provider.mPlacementId, true, null)

        // The loading flag passed on is the caller's request filtered through the configured
        // display-days rule.
        AdBridgeActivity.toActivity(App.get().getCurAct(), handleIsShowLoading(isShowLoading))
        return true
    }

    override fun isLoaded(isRecordEvent: Boolean): Boolean {
        // Checked before the base check, so a throttled placement is reported with the LIMITED
        // reason.
        if (!provider.isCanShow()) {
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(provider.mPlacementId, false, StatConst.ShowFailReason.LIMITED)
            }
            return false
        }
        return super.isLoaded(isRecordEvent)
    }

    /**
     * 是否展示loading
     */
    private fun handleIsShowLoading(showLoading: Boolean): Boolean {
        var isShowLoading = showLoading
        if (isShowLoading) {
            // A value of 0 disables loading, and a negative value keeps the caller's choice. A
            // positive value limits loading to first-install users within that many days of first
            // start. Example: with 3 days and a daySub result of 5, 5 >= 3 turns loading off; with
            // a result of 1, loading stays on.
            val showInterstitialLoadingDay = AppGlobal.commonConfig.interstitialLoadingDisplayDays
            if (showInterstitialLoadingDay == 0) {
                isShowLoading = false
            } else if (showInterstitialLoadingDay > 0
                    && BBAppHelper.getAppStartInfo().isFirstInstall
            ) {
                val loadAdTime = BBAppHelper.getAppStartInfo().firstStartTime
                val differenceTime = TimeUtil.daySub(System.currentTimeMillis(), loadAdTime)
                isShowLoading = !(differenceTime >= 0 && differenceTime >= showInterstitialLoadingDay)
            }
        }
        return isShowLoading
    }

    fun close(activity: Activity){
        provider.close(activity)
    }

    /**
     * 展示广告
     */
    fun show(activity: Activity, interstitialPageListener: InterstitialPageListener?) {
        provider.show(activity, interstitialPageListener)
    }

    fun onDestroy(){
        provider.onDestroy()
    }

    override fun isCanLoad(isRecordEvent: Boolean): Boolean {
        // VIP users never load; the IS_VIP reason is tracked only when recording is requested.
        if (AppGlobal.isWorldVip()) {
            showLog("已经付费不展示广告")
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(provider.mPlacementId, false,
                    StatConst.ShowFailReason.IS_VIP)
            }
            return false
        } else {
            return super.isCanLoad(isRecordEvent)
        }
    }

    override fun getTag(): String {
        return "insert"
    }

    fun showByBridge(activity: Activity, listener: InterstitialPageListener) {
        if (provider.isShowActivity()) {
            showLog("展示方式:展示一个Activity页面嵌入广告")
            activity.startActivity(Intent(activity, NativeInterstitialActivity::class.java))
            activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
        } else {
            show(activity, listener)
            showLog("展示方式:直接展示插屏广告")
        }
    }
}
