/*
 * Wraps one BBanner for a placement and drives its loading, display, automatic refresh and
 * display-time reporting. Callers use preLoad or showBanner, which reach request() through load().
 * request() builds the BBanner once, sizes its AdParam.Banner and forwards SDK callbacks to
 * whichever listener is current. onLoad records loadedTime and clears isExplore, so show() can
 * attach the new ad once. While the banner is visible and the page is not paused, a one-second
 * timer counts up to the configured interval, then closes the ad and loads again. Visible time
 * starts in updateTimeValue and is reported by sendShowTimeEvent on hide, pause, removal or a
 * restart of timing.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.banner.renderview.BannerANativeRenderView
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BBanner
import com.ralbetec.jalnoren.ad.strategy.api.BBannerListener
import com.ralbetec.jalnoren.base.BBHelper
import com.superdo.magina.autolayout.util.LayoutUtil.Companion.getUnitSize
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers

class BannerProvider(
    placementId: Int
) : BaseProvider<BBanner>(placementId) {

    /**
     * 重试间隔（毫秒）
     */
    override val retryIntervals: List<Long> = arrayListOf(30000L, 30000L)

    /**
     * Callback target for the caller. The listener object built in request() reads this field on
     * every event, so preLoad or showBanner can swap it, and removeBanner clears it so later
     * events go nowhere.
     */
    private var listener: BBannerListener? = null

    /**
     * Banner是否展示
     */
    private var isShowView: Boolean = false

    /**
     * 页面是否暂停，配合自动刷新使用
     */
    private var isPause: Boolean = false

    /**
     * Used to find the activity for loading and as the ad scene. When no activity matches, the
     * context getter falls back to the application context.
     */
    private var activityName: String? = null
    /**
     * 触发重新加载时间线程订阅
     */
    private var adRefreshSubscription: Subscription? = null

    /**
     * 自动刷新倒计时
     */
    private var autoRefreshTime: Long = 0

    /**
     * Lets showBanner trigger a load on its first call even when a BBanner already exists but
     * nothing has loaded yet. After that, while bAd is set, showBanner only restarts the refresh
     * timer.
     */
    private var isFirstShow = true

    /**
     * Kept so show() can set defaultBaseNativeView on this same parameter object and hand it back
     * to the ad before each display.
     */
    private var mAdParam: AdParam.Banner? = null

    /**
     * 游戏允许展示开始的时间
     */
    private var viewExploreTime: Long = 0

    /**
     * 广告暴光时间
     */
    private var adShowTime: Long = 0

    /**
     * 当前加载的广告是否已展示
     */
    private var isExplore = false

    /**
     * 广告上次加载成功的时间
     */
    private var loadedTime: Long = 0

    /**
     * 是否已有加载成功的广告
     */
    fun hasAd(): Boolean {
        // loadedTime is set in onLoad and reset to 0 only in removeBanner, so a later failed
        // reload leaves this true.
        return loadedTime != 0L
    }

    override val tag: String
        get() = if (mPlacementId == 70) "banner" else "banner_splash"

    /**
     * 设置广告宽高
     */
    private fun configWHForBanner(it: AdParam.Banner) {
        // Keys pair a provider type with an integer slot. Values start in layout units and are
        // converted to dip by the loops below.
        val widthMap = HashMap<Pair<AdProviderType, Int>, Int>()
        val heightMap = HashMap<Pair<AdProviderType, Int>, Int>()

        it.width = 320
        it.height = 50
        val config = { widths: MutableMap<Pair<AdProviderType, Int>, Int>, heights: MutableMap<Pair<AdProviderType, Int>, Int> ->
            widths[Pair(AdProviderType.CSJ, 0)] = 960
            heights[Pair(AdProviderType.CSJ, 0)] = 150

            widths[Pair(AdProviderType.CSJ, 2)] = 960
            heights[Pair(AdProviderType.CSJ, 2)] = 0

            //宽度超过admob标准banner宽度320时才单独配置
            if (UIUtil.px2Dip(960.getUnitSize().toInt()) > 320) {
                widths[Pair(AdProviderType.ADMOB, 0)] = 960
                heights[Pair(AdProviderType.ADMOB, 0)] = 0
            }
        }

        config(widthMap, heightMap)

        // Each value goes through getUnitSize and then px2Dip, so a 960 entry becomes the dip size
        // of 960 layout units on this screen. Entries stored as 0 go through the same conversion.
        for (entry in widthMap.entries) {
            entry.setValue(UIUtil.px2Dip(entry.value.getUnitSize().toInt()))
        }
        for (entry in heightMap.entries) {
            entry.setValue(UIUtil.px2Dip(entry.value.getUnitSize().toInt()))
        }

        it.widthMap = widthMap
        it.heightMap = heightMap
    }


    /**
     * 设置闪屏banner广告宽高
     */
    private fun configWHForBannerSplash(it: AdParam.Banner) {
        val widthMap = HashMap<Pair<AdProviderType, Int>, Int>()
        val heightMap = HashMap<Pair<AdProviderType, Int>, Int>()
        // Width comes from 90% of the phone height. For example, a height of 2000 gives 1800.0,
        // which is stored as 1800 before conversion.
        val screenInterval = App.getPhoneConf().height * 0.9f
        it.width = 320
        it.height = 50
        val config = { num: Float, widths: MutableMap<Pair<AdProviderType, Int>, Int>, heights: MutableMap<Pair<AdProviderType, Int>, Int> ->
            widths[Pair(AdProviderType.ADMOB, 0)] = num.toInt()
            heights[Pair(AdProviderType.ADMOB, 0)] = 0
        }

        // Only the ADMOB slot 0 is filled here, with width from screenInterval and height 0.
        config(screenInterval, widthMap, heightMap)

        for (entry in widthMap.entries) {
            entry.setValue(UIUtil.px2Dip(entry.value.getUnitSize().toInt()))
        }
        for (entry in heightMap.entries) {
            entry.setValue(UIUtil.px2Dip(entry.value.getUnitSize().toInt()))
        }

        it.widthMap = widthMap
        it.heightMap = heightMap
    }


    /**
     * Looked up on each access, so it follows the activity named by the latest preLoad or
     * showBanner call.
     */
    private val context: Context
        get() {
            val activity = App.get().getActivityByString(activityName)
            return activity ?: BBHelper.getAppContext()
        }

    /**
     * 预加载banner
     */
    fun preLoad(activityName: String, listener: BBannerListener) {
        showLog("preLoad, activityName=$activityName")
        this.listener = listener
        this.activityName = activityName
        load()
    }

    /**
     * 显示banner，没有预加载会加载banner
     */
    fun showBanner(activityName: String?, listener: BBannerListener) {
        this.activityName = activityName
        this.listener = listener
        isShowView = true
        // Loads when no BBanner exists yet, or on the first call if nothing has loaded. Otherwise
        // the ad is already there, so only the refresh timer restarts, and display happens through
        // show().
        if (bAd == null || isFirstShow && loadedTime == 0L) {
            isFirstShow = false
            load()
        } else {
            startAutoRefresh()
        }
    }

    override fun request() {
        showLog("request")
        // The BBanner and its listener are built once and reused. Later calls skip straight to the
        // load below, so the sizes, orientation and scene stay as set on the first request.
        if (bAd == null) {
            val bBanner = BBanner()

            val banner = AdParam.Banner()
            // Placement 70 gets the screen-height based ADMOB width; every other placement gets
            // the fixed 960-unit sizes.
            if (mPlacementId == 70) {
                configWHForBannerSplash(banner)
            } else {
                configWHForBanner(banner)
            }

            banner.isLandscape = !App.get().isScreenVertical
            banner.setScene(activityName)
            mAdParam = banner
            bBanner.setParam(banner)
            bBanner.adPlacementId = mPlacementId
            bBanner.setListener(object : BBannerListener {
                override fun onClick(adInfo: BAdInfo) {
                    showLog("onClick")
                    listener?.onClick(adInfo)
                }

                override fun onClose(adInfo: BAdInfo) {
                    showLog("onClose")
                    listener?.onClose(adInfo)
                }

                override fun onLoad(bAdInfo: BAdInfo) {
                    showLog("onLoad")
                    // The new ad has not been attached yet, so show() is allowed to attach it.
                    isExplore = false
                    val currentTime = System.currentTimeMillis()
                    // Exposure time starts here only if the banner is visible and no start is
                    // recorded yet. This happens, for example, when updateTimeValue ran before
                    // anything had loaded.
                    if (isShowView() && adShowTime == 0L) {
                        adShowTime = currentTime

                        showLog("banner时长统计：onLoad 游戏允许展示开始:$viewExploreTime" +
                                " ,广告曝光开始：$adShowTime")
                    }
                    loadedTime = currentTime
                    listener?.onLoad(bAdInfo)
                    // The refresh countdown runs only for a visible banner. A hidden, preloaded
                    // one waits for showBanner or reDisplayBannerView.
                    if (isShowView) {
                        startAutoRefresh()
                    }
                }

                override fun onFail(adError: AdError) {
                    showLog("onFail")
                    listener?.onFail(adError)
                    // A failed load starts the countdown, so another load follows after the
                    // refresh interval. startAutoRefresh returns at once if the banner is hidden
                    // or paused.
                    startAutoRefresh()
                }

                override fun onShow(adInfo: BAdInfo) {
                    showLog("onShow")
                    listener?.onShow(adInfo)
                }
            })
            bAd = bBanner
        }
        val activity = App.get().getActivityByString(activityName)
        // Prefers the named activity, otherwise uses the context getter, which may itself fall
        // back to the application context.
        bAd?.load(activity ?: this.context)
    }

    /**
     * Marks the banner visible before show(), whose guard requires isShowView. If the current ad
     * was already attached, show() does nothing and only the timer restarts.
     */
    fun reDisplayBannerView(activity: Activity, container: ViewGroup) {
        isShowView = true

        startAutoRefresh()
        show(activity, container)

    }

    /**
     * 显示缓存banner
     */
    fun show(activity: Activity, container: ViewGroup) {
        // Each loaded ad is attached once: isExplore is set here and cleared only in onLoad.
        if (isShowView && !isExplore) {
            showLog("show")
            isExplore = true
            // Placement 70 is shown with no default native view. Other placements get a
            // BannerANativeRenderView built from the activity's string form.
            if (mPlacementId == 70) {
                mAdParam?.defaultBaseNativeView = null
            } else {
                mAdParam?.defaultBaseNativeView = BannerANativeRenderView(activity.toString())
            }
            bAd?.setParam(mAdParam)
            bAd?.show(activity, container)
        }
    }

    /**
     * 隐藏banner暂停自动刷新
     */
    fun hideBannerView() {
        // Ending visibility also flushes the pending display-time report.
        isShowView = false
        stopAutoRefresh()
        sendShowTimeEvent()
    }

    /**
     * banner是否显示
     */
    fun isShowView(): Boolean {
        return isShowView
    }

    fun setShowView(isShowView: Boolean) {
        this.isShowView = isShowView
    }


    /**
     * 移除banner
     */
    fun removeBanner() {
        // hideBannerView below calls sendShowTimeEvent again. That second call returns early
        // because this first call reset viewExploreTime to 0.
        sendShowTimeEvent()
        hideBannerView()
        // Resetting loadedTime and bAd makes hasAd false and forces the next request to build a
        // new BBanner.
        loadedTime = 0
        stopDelayLoad()
        bAd = null
        listener = null
    }

    /**
     * activity执行onResume的时候开始自动刷新，并恢复展示计时
     */
    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        this.isPause = false
        startAutoRefresh()
        // The ad resume and time tracking run only when the banner is visible. updateTimeValue
        // first reports any open period, then starts a new one.
        if (isShowView) {
            bAd?.resume(activity)
            updateTimeValue()
        }
    }

    /**
     * activity执行onPause的时候暂停自动刷新
     */
    override fun onPause(activity: Activity?) {
        super.onPause(activity)
        this.isPause = true
        stopAutoRefresh()
        bAd?.pause(activity)
        // Reports the period up to the pause. Timing restarts in onResume through updateTimeValue.
        sendShowTimeEvent()
    }


    /**
     * 进行自动刷新
     */
    fun startAutoRefresh() {
        // Three guards each return without touching the countdown: the banner is hidden or paused,
        // a timer is already running, or isLoading() is true.
        if (!isShowView || isPause) {
            return
        }
        if (adRefreshSubscription != null && !adRefreshSubscription!!.isUnsubscribed) {
            return
        }
        if (isLoading()) {
            return
        }

        // The interval is read from placement config 17 whatever mPlacementId is. refreshInterval
        // is divided by 1000 and compared with one-second ticks, so 30000 gives 30 seconds. A
        // missing config, or any value under 1000, gives 0 and no timer.
        val bPlacementConfig = AdBaseManager.getBPlacementConfig(17)
        val refreshTime =
            (bPlacementConfig?.refreshInterval ?: 0).toLong() / 1000
        showLog("自动刷新:自动刷新间隔 $refreshTime s")

        if (refreshTime > 0) {
            adRefreshSubscription = Observable.interval(
                1L,
                TimeUnit.SECONDS
            )
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(
                    {
                        // stopAutoRefresh does not reset autoRefreshTime, so a countdown
                        // interrupted by a pause or hide resumes where it stopped. For example,
                        // with 30 s and a pause at tick 12, the refresh comes 18 ticks after the
                        // timer restarts.
                        autoRefreshTime++
                        showLog("自动刷新:倒计时 $autoRefreshTime")

                        if (autoRefreshTime >= refreshTime) {
                            // Closes the current ad and stops the timer, then reloads 300 ms later
                            // and sets isShowView again. The timer restarts when onLoad or onFail
                            // calls startAutoRefresh.
                            bAd?.close(context)
                            stopAutoRefresh()
                            autoRefreshTime = 0
                            showLog("自动刷新:倒计时结束触发自动刷新")

                            UIUtil.postTaskDelay({
                                load()
                                isShowView = true
                            }, 300)
                        }
                    },
                    { e -> e.printStackTrace() }
                )
            cleanDelayLoad()
        }
    }

    /**
     * 停止自动刷新
     */
    private fun stopAutoRefresh() {
        showLog("自动刷新:停止自动刷新")
        adRefreshSubscription?.unsubscribe()
        adRefreshSubscription = null
    }

    /**
     * 发送banner展示时长事件
     */
    @Synchronized
    private fun sendShowTimeEvent() {

        showLog("banner时长统计：开始")

        if (viewExploreTime <= 0) {
            showLog("banner时长统计：终止，时长为0")
            return
        }

        showLog("banner时长统计：sendShowTimeEvent 游戏允许展示开始:" + viewExploreTime +
                " ,广告曝光开始：" + adShowTime)

        val currentTime = System.currentTimeMillis()
        // Both durations are whole seconds from integer division. For example, viewExploreTime
        // 10000, adShowTime 12000 and a current time of 25500 give viewTime 15 and adTime 13.
        val viewTime = ((currentTime - viewExploreTime) / 1000).toInt()
        val adTime = if (this.adShowTime != 0L) ((currentTime - this.adShowTime) / 1000).toInt() else 0

        // Both start times are cleared before reporting, so each period is reported at most once,
        // and a repeated call stops at the viewExploreTime check.
        viewExploreTime = 0
        this.adShowTime = 0
        // Periods shorter than one second are dropped without a report.
        if (viewTime <= 0) {
            return
        }

        TrackUtil.AppStatAdShowTimeAccumulated(
            mPlacementId,
            viewTime,
            adTime
        )

    }

    /**
     * 更新上报时长记录的开始时间
     */
    fun updateTimeValue() {

        // An open period is reported before the new start time overwrites it, so back-to-back
        // calls do not lose time.
        if (viewExploreTime != 0L) {
            sendShowTimeEvent()
        }
        val currentTime = System.currentTimeMillis()

        viewExploreTime = currentTime

        //已加载成功时才记录曝光开始时间
        if (loadedTime != 0L) {
            adShowTime = currentTime
        }

        showLog("banner时长统计：updateShowTime 游戏允许展示开始:" + viewExploreTime +
                " ,广告曝光开始：" + adShowTime)
    }

}
