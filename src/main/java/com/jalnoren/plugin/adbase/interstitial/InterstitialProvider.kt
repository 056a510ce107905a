/*
 * Manages one BInterstitial for a placement. request builds the ad and its AdParam once, when a
 * current activity exists, then loads it. Listener callbacks either start a delayed retry or
 * report completion to the page listener set by show. show picks a render view and a skip view
 * from the first native item's picture type, then hands the param back to the ad and displays it.
 * The chosen renderView is shared with the click callback and the resume and pause hooks.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.util.Pair

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.plugin.adbase.base.BaseProjectRenderView
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.interstitial.render.InsertNormalTypeView
import com.jalnoren.plugin.adbase.interstitial.render.InsertTextImageTypeView
import com.jalnoren.plugin.adbase.interstitial.render.InterstitialRenderView
import com.jalnoren.plugin.adbase.widget.CommonInsertSkipView
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.ad.core.INativeElementLimit
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.ad.core.bean.GlobalParam
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener

import java.util.HashMap

import kotlin.math.min

/**
 * 插屏广告代理类
 */
class InterstitialProvider : BaseProvider<BInterstitial>(21) {


    private var mParam: AdParam.Interstitial? = null
    private var listener: InterstitialPageListener? = null
    /**
     * Cache for retryIntervals, filled on first read and never reset.
     */
    private var retryIntervalList: List<Long>? = null

    override val tag: String
        get() = InterstitialHelp.getTag()

    /**
     * 获取配置的重试间隔时间
     */
    override val retryIntervals: List<Long> get() {
        // Keeps at most interstitialRetryNumber base intervals; for example, with five base
        // intervals and a limit of 3, only the first three are used.
        if (retryIntervalList == null) {
            val intervals = super.retryIntervals
            retryIntervalList = intervals.subList(0,
                min(GlobalParam.interstitialRetryNumber, intervals.size))
        }
        return retryIntervalList!!
    }

    /**
     * 请求广告
     */
    override fun request() {
        showLog("request")
        // 广告展示中不发起请求
        if (bAd?.isShowing() == true) {
            return
        }
        // 获取一个当前的Activity上下文
        val curAt = App.get().getCurAct() ?: return
        // The ad and its param are built only once; later calls reuse them and simply load again.
        if (bAd == null) {
            // 新建一个 桥接参数
            mParam = AdParam.Interstitial().apply {
                // 宽 高
                width = App.getPhoneConf().height
                height = App.getPhoneConf().width
                // 设置优先请求下一家广告
                setPreLoadNextApiPriority(true)
                setPreLoadNext(true)
                setSelfLoadImage(true)
                // 自媒体广告参数
                setWeMediaAdParam(WeMediaHelper.getInstance().getInfixConfig())
                // 设置可用元素
                setNativeElementLimit(object : INativeElementLimit {
                    // Accepts native content only when its element list contains 3; an empty list
                    // is rejected.
                    override fun isAvailable(list: MutableList<Int>): Boolean {
                        if (CollectionUtil.isEmpty(list)) return false
                        if (list.contains(3)) {
                            return true
                        }
                        return false
                    }

                    override fun isAvailableCustom(adNativeContentBean: AdNativeContentBean?): Pair<Boolean, String>? {
                        return null
                    }
                })
            }
            bAd = BInterstitial().apply {
                setParam(mParam)
                setAdPlacementId(mPlacementId)
                setListener(object : BInterstitialListener {
                    override fun onLoad(bAdInfo: BAdInfo?) {
                        showLog("onLoad")
                        cleanDelayLoad()
                    }

                    override fun onClick(bAdInfo: BAdInfo?) {
                        showLog("onClick")
                        getRenderView()?.onClick()
                    }

                    override fun onFail(adError: AdError?) {
                        showLog("onFail")
                        // Only errors known not to be render errors trigger startDelayLoad; a
                        // render error or a null error ends the page through listener.onFinish.
                        if (adError?.isRenderError() == false) {
                            showLog("onFail startDelayLoad")
                            startDelayLoad()
                        } else {
                            showLog("onFail onFinish,listener:${listener.toString()}")
                            listener?.onFinish()
                        }
                    }

                    override fun onShow(bAdInfo: BAdInfo?) {
                        showLog("onShow")
                    }

                    override fun onClose(bAdInfo: BAdInfo?) {
                        showLog("onClose")
                        // listener is the one passed to the latest show call and is null after
                        // onDestroy.
                        listener?.onFinish()
                    }

                })
            }
        }
        bAd?.load(curAt)
    }

    override fun otherRetryLogic(): Boolean {
        // Returns bAd's isWeMediaSuccessAndOtherFail result, or false when no ad exists yet.
        val isWeMediaToRun = bAd?.isWeMediaSuccessAndOtherFail() ?: false
        return isWeMediaToRun
    }

    /**
     * 广告展示间隔相关判断
     */
    override fun isCanShow(): Boolean {
        // With no placement config, the ad is never shown.
        val config = AdBaseManager.getBPlacementConfig(mPlacementId)
        if (config == null) return false
        //如果配置了首次展示限制时间，就判断距启动是否已超过该时间
        if (config.interstitialFirstTime > 0) {
            // Compared in milliseconds since launch; with interstitialFirstTime at 60000 and 30000
            // ms elapsed, showing is refused.
            if ((System.currentTimeMillis() - AppActivateManager.getAppLaunchTime()) < config.interstitialFirstTime) {
                showLog("不展示，当前处于首次展示限制时间内")
                return false
            }
        }
        return true
    }

    /**
     * 返回是否以Activity的形式展示
     */
    fun isShowActivity(): Boolean {
        // Returns false only when the available info has an ad unit whose hybrid type is 0. With
        // no ad, info or unit it returns true, so showByBridge opens the separate activity.
        val bAd = bAd
        val availableBAdInfo = bAd?.getAvailableBAdInfo()
        val adUnit = availableBAdInfo?.getAdUnit()
        var isMergeActivity = false
        if (bAd != null && availableBAdInfo != null && adUnit != null) {
            val hybridType = adUnit.getHybridType()
            if (hybridType == 0) {
                isMergeActivity = true
            }
        }
        return !isMergeActivity
    }

    /**
     * 直接展示插屏广告
     */
    fun show(activity: Activity, listener: InterstitialPageListener?) {
        showLog("show")
        this.listener = listener
        // Default skip view, replaced only in the picture-type 3 branch or by initRenderView.
        var skipView: IBaseSkipView = CommonInsertSkipView()

        // Fallback for unknown or missing picture types; it switches both the skip view and the
        // render view to the interstitial variants.
        fun initRenderView(): BaseProjectRenderView? {
            skipView = BBInterstitialSkipView()
            renderView = InterstitialRenderView()
            return renderView
        }
        /**
         * 1 判断类型
         * 2 设置对应params
         * 3 设置 跳过view
         * 4 开始展示广告
         */
        fun show() {

            // Picture types 1 and 2 use the normal view, and 3 uses the text-image view with
            // CommonInsertSkipView(38F). Anything else, including no native item, falls back to
            // initRenderView.
            mParam?.setDefaultBaseNativeView(
                // 根据不同图片类型区分不同的View 视图
                bAd?.getAvailableBAdInfo()?.adNativeList?.firstOrNull()?.content?.ownPicType?.let {
                    when (it) {
                        // 普通类型
                        1, 2 -> {
                            renderView = InsertNormalTypeView(bAd)
                            renderView
                        }
                        // 图文类型
                        3 -> {
                            skipView = CommonInsertSkipView(38F)
                            renderView = InsertTextImageTypeView(bAd)
                            renderView
                        }
                        else -> {
                            initRenderView()
                        }
                    }
                } ?: initRenderView()
            )


            // The param is set on the ad again after the views are attached, so show uses them.
            mParam?.setBaseSkipView(skipView)
            mParam?.setBaseNativeViewMap(HashMap())
            bAd?.setParam(mParam)
            bAd?.show(activity)
        }

        show()

    }

    fun getRenderView(): BaseProjectRenderView? {
        return renderView
    }

    /**
     * Shared by show, the click callback and the resume and pause hooks; onDestroy does not clear
     * it.
     */
    private var renderView: BaseProjectRenderView? = null

    fun setRenderView(renderView: BaseProjectRenderView?) {
        this.renderView = renderView
    }

    fun close(activity: Activity) {
        showLog("close")
        bAd?.close(activity)
    }

    fun onDestroy() {
        listener = null
    }

    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        // Forwarded after the base handling, so the current render view follows the activity
        // state.
        renderView?.onResume(activity)
    }

    override fun onPause(activity: Activity?) {
        super.onPause(activity)
        renderView?.onPause(activity)
    }
}
