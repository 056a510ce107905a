/*
 * Wraps one BaseProvider so callers can check, load and manage an ad placement through one helper.
 * Each check first asks the provider whether loading is allowed. isLoaded then reads the
 * provider's loaded state, may record a not-filled event, and may start a retry. Lifecycle calls
 * are logged at once but reach the provider only through HandlerUtil.post. Subclasses supply the
 * log tag and may override isNeedReload.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.content.Context
import com.jalnoren.base.ConstTag
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * 广告帮助类
 */
abstract class BaseHelper<S : IBaseAd, T : BaseProvider<S>>(val provider: T) {

    private val tag = getTag()

    /**
     * 判断能否使用
     */
    open fun isCanLoad(isRecordEvent: Boolean = false): Boolean {
        return provider.isCanLoad(isRecordEvent)
    }

    /**
     * 确认广告加载状态，未加载时按需重新加载
     */
    open fun isLoaded(isRecordEvent: Boolean = false): Boolean {
        // When loading is not allowed, this returns false without reading the loaded state or
        // retrying. isRecordEvent is passed on so the provider can record that case.
        if (!isCanLoad(isRecordEvent)) {
            showLog("isLoaded false")
            return false
        }
        val isLoaded = provider.isLoaded()
        // 打点
        if (isRecordEvent && !isLoaded) {
            TrackUtil.AppStatEntryAdScene(provider.mPlacementId, false, StatConst.ShowFailReason.NOT_FILLED)
        }
        // 其他情况重试
        val otherRetryLogic = provider.otherRetryLogic()
        showLog("provider.otherRetryLogic():$otherRetryLogic")
        // A retry happens when nothing is loaded and reloading is allowed, or whenever the
        // provider's own retry rule holds, even if an ad is loaded. For example, isLoaded=true
        // with otherRetryLogic=true still calls retryLoad and returns true.
        if ((!isLoaded && isNeedReload()) || otherRetryLogic) {
            showLog("isLoaded $isLoaded 重新加载广告")
            provider.retryLoad()
        } else {
            showLog("isLoaded $isLoaded")
            return isLoaded
        }
        // The value returned is the state read before retryLoad, so a retry started here never
        // changes this call's result.
        return isLoaded
    }

    /**
     * 加载广告
     */
    open fun load() {
        // 不可使用
        if (!isCanLoad()) return
        showLog("开始加载广告")
        // 发起请求
        provider.load()
    }

    /**
     * 销毁
     */
    open fun onDestroy(context: Context?) {
        showLog("onDestroy:$context")
        HandlerUtil.post {
            provider.onDestroy(context)
        }
    }

    /**
     * 页面暂停
     */
    open fun onPause(activity: Activity?) {
        showLog("onPause:$activity")
        HandlerUtil.post {
            provider.onPause(activity)
        }
    }

    /**
     * 页面恢复
     */
    open fun onResume(activity: Activity?) {
        showLog("onResume:$activity")
        HandlerUtil.post {
            provider.onResume(activity)
        }
    }

    /**
     * 获取TAG
     */
    abstract fun getTag(): String

    /**
     * 是否需要重新加载
     */
    open fun isNeedReload(): Boolean {
        // By default isLoaded retries whenever no ad is loaded. Returning false stops that retry,
        // though otherRetryLogic can still trigger one.
        return true
    }

    fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, getTag())
    }

}
