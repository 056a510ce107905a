/*
 * Base for per-placement ad providers that holds the wrapped ad, forwards lifecycle calls to it
 * and schedules retries after failed requests on a handler with growing delays. load starts fresh
 * by resetting the retry counter. retryLoad requests again unless a request or a timed retry is
 * already pending. startDelayLoad posts the next retry from retryIntervals and stops once the list
 * is used up. cleanDelayLoad resets the counter, while stopDelayLoad only cancels the pending run.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.content.Context
import com.jalnoren.base.ConstTag
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * SDK调用Provider统一父类
 */
abstract class BaseProvider<T : IBaseAd>(
    /**码位*/
    val mPlacementId: Int
) {

    abstract val tag: String

    /**当前实体*/
    var bAd: T? = null

    /**是否已经延迟请求广告*/
    var isDelayLoad = false

    /**延迟加载handle*/
    private var loadRun: Runnable? = null

    /**触发次数*/
    var retryIntervalIndex = 0

    private fun FRlog() = "失败重试$retryIntervalIndex:"

    /**
     * 失败重试间隔时间，如果到达上限后，直接重新从零开始
     */
    protected open val retryIntervals: List<Long> = arrayListOf<Long>(
        15 * 1000,
        30 * 1000,
        60 * 1000,
        90 * 1000,
        120 * 1000,
        120 * 1000,
        120 * 1000,
        120 * 1000,
        120 * 1000,
        120 * 1000,
    )

    /**必须实现向服务器请求广告*/
    abstract fun request()

    /**
     * 广告是否可以请求
     */
    open fun isCanLoad(isRecordEvent: Boolean = false): Boolean {
        return AdBaseManager.isAdCanLoad(mPlacementId, isRecordEvent)
    }

    open fun otherRetryLogic(): Boolean {
        return false
    }

    /**
     * 广告是否可以展示
     */
    open fun isCanShow(): Boolean {
        return true
    }

    /**广告是否已经请求到数据*/
    open fun isLoaded(): Boolean {
        return bAd?.isLoaded ?: false
    }

    /**广告是否正在请求*/
    open fun isLoading(): Boolean {
        return bAd?.isLoading ?: false
    }

    /**广告是否正在展示*/
    open fun isShowing(): Boolean {
        return bAd?.isShowing ?: false
    }

    fun load() {
        cleanDelayLoad()
        request()
    }

    fun retryLoad() {
        when {
            isLoading() -> {
                showLog("重试加载:广告正在请求中")
            }

            isDelayLoad -> {
                showLog("重试加载:正在失败重试间隔中")
            }

            // Once every interval has been used, retryLoad goes through load, which resets the
            // counter so a later failure starts again at the first interval.
            retryIntervalIndex >= retryIntervals.size -> {
                showLog("重试加载:失败重试已达上限 重新开始请求")
                load()
            }

            else -> {
                showLog("重试加载:请求广告")
                request()
            }
        }
    }

    open fun onResume(activity: Activity?) {
        activity?.also {
            bAd?.resume(it)
        }
    }

    open fun onPause(activity: Activity?) {
        activity?.also {
            bAd?.pause(it)
        }
    }

    open fun onDestroy(context: Context?) {
        cleanDelayLoad()
        context?.also {
            bAd?.destroy(it)
        }
    }

    fun startDelayLoad() {
        // Any pending run is cancelled first so that at most one retry is queued.
        loadRun?.run {
            HandlerUtil.cancel(this)
            loadRun = null
        }
        if (retryIntervalIndex >= retryIntervals.size) {
            showLog(FRlog() + "失败重试已达上限")
            return
        }
        this.isDelayLoad = true
        val delayT = retryIntervals[retryIntervalIndex]
        // The index advances before the run fires, so e.g. the first call waits retryIntervals[0]
        // and leaves the index at 1.
        retryIntervalIndex++
        loadRun = Runnable {
            // The pending state is cleared before request so that a failure inside it can schedule
            // the next retry.
            loadRun = null
            this.isDelayLoad = false
            showLog(FRlog() + "到达时间点触发请求")
            request()
        }.apply {
            showLog(FRlog() + "延迟${delayT} 秒后发起请求")
            HandlerUtil.postTaskDelay(this, delayT)
        }
    }

    fun cleanDelayLoad() {
        this.isDelayLoad = false
        retryIntervalIndex = 0
        loadRun?.run {
            showLog(FRlog() + "清除延迟请求")
            HandlerUtil.cancel(this)
            loadRun = null
        }
    }

    fun stopDelayLoad() {
        this.isDelayLoad = false
        loadRun?.run {
            showLog(FRlog() + "中止延迟请求")
            HandlerUtil.cancel(this)
            loadRun = null
        }
    }

    fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, this.tag)
    }

    fun changeAdNativeBeanToADMediaBean(adInfo: BAdInfo?): ADMediaBean? {
        // Only the first entry of adNativeList is converted; null is returned when adInfo or the
        // list is null or empty.
        adInfo?.adNativeList?.firstOrNull()?.run {
            return WeMediaHelper.getInstance().convert(this)
        }
        return null
    }

}
