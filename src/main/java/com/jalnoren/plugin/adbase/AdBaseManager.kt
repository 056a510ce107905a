/*
 * Sets up the ad SDK once per process, keeps the latest placement configuration maps, and decides
 * whether a placement may load an ad. init fills an AdConfig with callbacks and identifiers,
 * passes it to JalnoRenAdStrategy.init, seeds the maps from getLastAds, then calls
 * requestAdConfig(true). Each config success replaces adMap and adPlacementMap, and each failure
 * clears both; subprocesses use a separate local strategy and start no loading. The first
 * interstitial and reward-video preload waits until both game start and the first config response
 * have arrived, coordinated through preloadAdState.
 */
package com.jalnoren.plugin.adbase

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppGlobal
import com.jalnoren.bbmodule.system.jni.RouteUtil
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.utils.UserUtil
import com.ralbetec.jalnoren.ad.core.AdConfig
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.ExtraConfig
import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.BAdConfigsListener
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import java.util.concurrent.atomic.AtomicInteger

object AdBaseManager {
    /**
     * Set to true before any setup work, so every later init call returns early; nothing in this
     * object resets it.
     */
    private var isInitSDK: Boolean = false

    /**
     * Keyed by ad position; stays null until a config callback succeeds, and becomes null again
     * after a failed request, so lookups then return null.
     */
    private var adMap: Map<Int, BPlacementConfig>? = null

    /**
     * Filled and cleared together with adMap by the same callbacks.
     */
    private var adPlacementMap: Map<Int, AdPlacement>? = null

    /**
     * preloadAdState moves from NONE to GAME_START or REQUEST_CONFIG_END, then to READY and
     * straight on to SUCCESS; READY is never left standing between calls.
     */
    private const val PRELOAD_AD_STATE_NONE: Int = 0
    private const val PRELOAD_AD_STATE_GAME_START: Int = 1
    private const val PRELOAD_AD_STATE_REQUEST_CONFIG_END: Int = 2
    private const val PRELOAD_AD_STATE_READY: Int = 3
    private const val PRELOAD_AD_STATE_SUCCESS: Int = 4

    //当前是游戏开始 还是 后台拉取配置导致了准备完成
    private var preloadAdState: AtomicInteger = AtomicInteger(PRELOAD_AD_STATE_NONE)

    fun init() {
        // Returns before isInitSDK is set, so in this mode every call returns here and nothing is
        // configured.
        if (BBHelper.isAutoDebugMode()) {
            BBLogUtil.ad("当前是自动化包，不初始化广告SDK")
            return
        }
        if (isInitSDK) {
            BBLogUtil.ad("广告SDK已经初始化过")
            return
        }
        isInitSDK = true
        val adConfig = AdConfig()

        // 广告处理业务调用接口
        ExtraConfig.Csj.enableMultiProcess = true
        ExtraConfig.Interstitial.disableInterstitialMargin = true

        // 广告的非业务逻辑相关开关
        // 禁止广告事件在Thread线程
        adConfig.setDisableThreadHandler(AppGlobal.adConfig.disable_ad_thread_handler)
        // 禁止广告事件在主线程执行时为超时
        adConfig.setDisableShowNativeTimeout(true)
        // 设置广告时间的回调接口
        adConfig.setApiClickCallBack(object : AdConfig.IApiClickCallBack {
            /**
             * 显示家长验证
             *
             * @param placeId        广告位 判断来源
             * @param iDialogCallBack      家长验证回调接口
             */
            override fun showParentCheck(
                placeId: Int,
                adID: Int,
                iDialogCallBack: AdConfig.IDialogCallBack?
            ) {
                BBLogUtil.ad("showParentCheck")

                // Only the success listener is wired, so iDialogCallBack receives onConfirm(false)
                // after a successful verification and is not called from here otherwise.
                VerifyPao.verify().setKind(1).setPlace(placeId.toString())
                    .addSuccessListener({
                        iDialogCallBack?.onConfirm(false)
                    })
                    .show()
            }

            // Returns null for every placement id.
            override fun getAdMediaBean(placeId: Int): AdMediaBean? {
                return null
            }

            /**
             * 设置是否有应用市场地址获取方式
             *
             * @return 是否有应用市场跳转方式
             */
            override fun hasAppMarket(): Boolean {
                // Always reports false, whatever the placement.
                return false
            }

            /**
             * 跳转到应用市场
             *
             * @param placeId        广告位ID
             * @param packageName    应用包名
             * @param callBack      是否有应用或页面跳转
             */
            override fun toMarket(
                placeId: Int,
                adID: Int,
                packageName: String?,
                title: String?,
                url: String?,
                callBack: AdConfig.IToMarketCallBack?
            ) {
            }

            /**
             * 业务内的DeepLink整合
             *
             * @param deepLinkBean 数据内容
             * @param callBack    是否有应用或者页面处理这个事情
             */
            override fun toAppBusiness(
                deepLinkBean: AdConfig.DeepLinkBean,
                callBack: AdConfig.IDeepLinkBack?
            ) {
                BBLogUtil.ad("toAppBusiness")

                // 非欢迎页插屏位置不执行业务模块路由
                val industryPlaceId = deepLinkBean.placementId
                // For any placement other than 4, a deep link containing both "openModule" and
                // "business" is dropped; for example, placement 2 with such a link returns here,
                // while placement 4 with the same link is routed.
                if (industryPlaceId != 4) {
                    val deepLink = deepLinkBean.deepLink
                    if (deepLink.contains("openModule") && deepLink.contains("business")) {
                        BBLogUtil.ad("不执行该路由，因为是非欢迎页插屏位置，路由是：ababybus://business/openModule")
                        return
                    }
                }


                // Every deep link that reaches this line, whatever its content, is handed to
                // RouteUtil.openProtocol with "4" as the second argument; callBack is never
                // invoked.
                RouteUtil.openProtocol(deepLinkBean.deepLink, "4")
            }


            /**
             * 小程序整合
             */
            override fun toApplet(
                placeId: Int,
                adID: Int,
                type: Int,
                userName: String?,
                path: String?,
                iToAppletCallBack: AdConfig.IToAppletCallBack?
            ) {
                BBLogUtil.ad("toApplet")
            }

            /**
             * 跳转到web界面
             *
             * @param placeId         广告位ID
             * @param adID      广告ID
             * @param title        界面标题
             * @param url          链接地址
             * @param isLandscape   是否横屏显示
             * @param isShowTitle   是否显示标题
             */
            override fun toWebView(
                placeId: Int,
                adID: Int,
                title: String?,
                url: String?,
                isLandscape: Boolean,
                isShowTitle: Boolean,
                dotTag: String?
            ) {
                BBLogUtil.ad("toWebView")
            }

            /**
             * 统一处理跳转到web界面
             *
             * @param ad_placement_id 广告位id
             * @param providerType 广告供应商
             * @param ad_strategy 策略id
             * @param title 标题
             * @param url 跳转地址
             * @param isLandscape 是否横屏
             * @param isShowTitle 是否有标题
             */
            override fun toCommonWebView(
                ad_placement_id: String?,
                providerType: AdProviderType?,
                ad_strategy: String?,
                title: String?,
                url: String?,
                isLandscape: Boolean,
                isShowTitle: Boolean
            ) {
                BBLogUtil.ad("toCommonWebView")
            }

            /**
             * 弹出下载/更新窗
             */
            override fun showDownloadDialog(adid: Int) {
            }

            /**
             * 关闭下载/更新窗
             */
            override fun closeDownloadDialog(adid: Int) {
            }
        })

        // Enables the SDK's own statistics and attaches an AnalyticsEventRecorder before the
        // remaining settings are applied.
        initAnalyticsEventRecorder(adConfig)
        // 设置是否竖屏
        adConfig.setScreenVertical(App.get().isScreenVertical)
        //渠道号
        adConfig.setChannel(BBAppHelper.getChannel())
        //设置BusinessId
        adConfig.setBusinessId(App.getMetaData().getInt("APP_BUSINESS_ID"))
        // 设置自媒体对接的一些信息
        adConfig.setWeMediaCallBack(object : AdConfig.WeMediaCallBack {
            /**
             * 更新界面显示
             *
             * @param uiData
             */
            override fun updateUiData(uiData: Map<String, String>?) {
            }

            /**
             * 是否有广告跳转市场的直接跳转形式
             *
             * @param placeId     广告来源
             * @param marketTag  安卓市场标识
             * @param toMarketCallBack  安卓市场直接跳转接口
             */
            override fun toMarket(
                placeId: Int,
                marketTag: String?,
                toMarketCallBack: AdConfig.IToMarketCallBack?
            ) {
            }

            /**
             * 自有广告使用的年龄信息
             *
             * @return
             */
            override val adAge: String
                get() = UserUtil.getAge4SelfAd()

            /**
             * 获取Aiolos的当前的SessionId
             *
             * @return
             */
            override val aiolosSessionId: String
                get() = AiolosAnalysisManager.getInstance().currentSessionId
        })

        adConfig.setDebug(BBHelper.isDebugApp())
        // Only debug builds read the demo-id switch, from the "test" preferences key
        // "test_ad_enable_demoid", defaulting to false when the key is absent.
        if (BBHelper.isDebugApp()) {
            adConfig.setUseDemoIdForApp(
                BBHelper.getAppContext().getSharedPreferences("test", Context.MODE_PRIVATE).getBoolean(
                    "test_ad_enable_demoid", false
                )
            )
        }
        // Both international checks select the Google product-id metadata key; any other build
        // uses the plain key, and the stored int becomes the product id.
        val aiolosMetaDataKey =
            if (ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp()) "and_aiolos_google_productid" else "and_aiolos_productid"
        adConfig.setProductId(App.get().METADATA.getInt(aiolosMetaDataKey))
        adConfig.setThirdAnalyticsEventRecorder(ThirdAnalyticsEventRecorder())

        // Must run before getLastAds and getAds below, since both calls go through the strategy
        // that this call sets up.
        JalnoRenAdStrategy.init(App.get(), adConfig)

        // Seeds the maps from the last stored configs so lookups can succeed before the network
        // request returns; onFail leaves them untouched.
        JalnoRenAdStrategy.getLastAds(App.get(), object : BAdConfigsListener {
            override fun success(adPlacementConfigs: Map<Int, BPlacementConfig>?, adPlacementMap: Map<Int, AdPlacement>?) {
                BBLogUtil.ad("getLastAds")

                // The explicit AdBaseManager qualifier is needed because the callback parameter
                // adPlacementMap shadows the field of the same name.
                AdBaseManager.adMap = adPlacementConfigs
                AdBaseManager.adPlacementMap = adPlacementMap
            }

            override fun onFail(adError: AdError?) {
            }
        })
        // Passing true makes the first successful response go through
        // tryFirstLoadAdByRequestConfig instead of loading immediately.
        requestAdConfig(true)
    }

    private fun initAnalyticsEventRecorder(adConfig: AdConfig) {
        val analyticsEventRecorder = AnalyticsEventRecorder()
        // Own statistics must be on for the recorder to pick up live channel changes, so the flag
        // is set before the recorder is attached.
        adConfig.setEnableOwnStat(true)
        //开启后才能获取 实时渠道变更
        adConfig.setAnalyticsEventRecorder(analyticsEventRecorder)
    }

    /**
     * Returns null both when no config has been received yet and when the position has no entry.
     */
    fun getBPlacementConfig(adPosition: Int): BPlacementConfig? {
        return adMap?.get(adPosition)
    }

    fun getAdPlacement(adPosition: Int): AdPlacement? {
        return adPlacementMap?.get(adPosition)
    }

    /**
     * 返回热启动开屏广告请求超时的时长
     */
    fun getHotLoadSplashLoadTimeOut(): Long {
        // Reads placement 1's config; a missing config or a negative timeout both give 0, so -1
        // becomes 0 while 3000 passes through as 3000L.
        val bPlacementConfig = getBPlacementConfig(1)
        if (bPlacementConfig == null) return 0
        return if (bPlacementConfig.splashArouseLoadTimeout < 0) 0 else bPlacementConfig.splashArouseLoadTimeout.toLong()
    }

    /**
     * 返回热启动开屏广告的间隔时长
     */
    private fun getHotLoadSplashIntervalTime(): Long {
        val bPlacementConfig = getBPlacementConfig(1)
        if (bPlacementConfig == null) return 0
        // Same clamping as the load timeout: a missing config or a negative splashArouseTime
        // yields 0.
        return if (bPlacementConfig.splashArouseTime < 0) 0 else bPlacementConfig.splashArouseTime.toLong()
    }

    /**
     * Runs three checks in order and stops at the first failure; each failure logs and, only when
     * isRecordEvent is true, records a stat with the failure reason.
     */
    fun isAdCanLoad(adPosition: Int, isRecordEvent: Boolean = false): Boolean {
        val adPlacementConfig = getBPlacementConfig(adPosition)
        val adPositionLogTag = AdBaseUtil.getADPositionLogTag(adPosition)
        if (adPlacementConfig == null) {
            BBLogUtil.ad("${adPositionLogTag}，后台无广告配置")
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(
                    adPosition,
                    false,
                    StatConst.ShowFailReason.NOT_FILLED
                )
            }
            return false
        }
        // A config can exist yet list no ad sources; this is reported with the same NOT_FILLED
        // reason as a missing config.
        if (adPlacementConfig.isEmptyAdSource) {
            BBLogUtil.ad("${adPositionLogTag}, 后台广告列表数据为空")
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(
                    adPosition,
                    false,
                    StatConst.ShowFailReason.NOT_FILLED
                )
            }
            return false
        }
        // A positive minute limit blocks ads until that long after first activation; with a limit
        // of 5, that is 300000 ms, so an app first activated 120000 ms ago is refused with
        // LIMITED. Zero or negative skips the check.
        if (adPlacementConfig.showAdAfteractivatedMinite > 0 && (System.currentTimeMillis() - AppActivateManager.getAppFirstActivateTime()) < adPlacementConfig.showAdAfteractivatedMinite * 60 * 1000) {
            BBLogUtil.ad("${adPositionLogTag}，当前处于展示限制时间内")
            if (isRecordEvent) {
                TrackUtil.AppStatEntryAdScene(adPosition, false, StatConst.ShowFailReason.LIMITED)
            }
            return false
        }
        BBLogUtil.ad("${adPositionLogTag}，后台有配置，可以加载广告")
        return true
    }

    fun requestAdConfig(isFirstInit: Boolean = false) {
        // Subprocesses take a separate path that updates the maps but starts no preloading.
        if (!BBHelper.isMainProcess()) {
            BBLogUtil.ad("「广告配置请求」非主进程")
            requestAdConfigForNotMainProcess()
            return
        }
        BBLogUtil.ad("请求广告配置")
        JalnoRenAdStrategy.getAds(BBHelper.getAppContext(), object : BAdConfigsListener {
            override fun success(adPlacementConfigs: Map<Int, BPlacementConfig>?, adPlacementMap: Map<Int, AdPlacement>?) {

                BBLogUtil.ad("请求广告配置成功")
                // Both maps are stored even when null or empty; the check below only chooses what
                // to log.
                adMap = adPlacementConfigs
                this@AdBaseManager.adPlacementMap = adPlacementMap
                if (adPlacementMap.isNullOrEmpty()) {
                    BBLogUtil.ad("getAds success adPlacementMap info error")
                } else {
                    BBLogUtil.ad("getAds success adPlacementMap info = ${JsonUtil.toJson(adPlacementMap)}")
                }
                // The first request feeds the game-start handshake, while later refreshes reload
                // interstitial and reward video directly.
                if (isFirstInit) {
                    tryFirstLoadAdByRequestConfig()
                } else {
                    requestAdExceptSplash()
                }
            }

            override fun onFail(adError: AdError) {
                BBLogUtil.ad("请求广告配置失败：${adError.printStackTrace()}")
                // Clearing both maps makes isAdCanLoad return false for every position until a
                // later request succeeds.
                adMap = null
                adPlacementMap = null
                BBLogUtil.ad("getAds onFail adPlacementMap info error")
            }
        })
    }

    private fun requestAdConfigForNotMainProcess() {
        // Uses the SUB_PS_LOAD_IMMEDIATE_LOCAL strategy instead of the plain getAds overload used
        // in the main process.
        JalnoRenAdStrategy.getAds(App.get(), AdPlacementRequestManager.GetAdsStrategy.SUB_PS_LOAD_IMMEDIATE_LOCAL, object : BAdConfigsListener {
            override fun success(adPlacementConfigs: Map<Int, BPlacementConfig>?, adPlacementMap: Map<Int, AdPlacement>?) {
                BBLogUtil.ad("「广告配置请求」请求成功")
                adMap = adPlacementConfigs
                this@AdBaseManager.adPlacementMap = adPlacementMap
                if (adPlacementMap.isNullOrEmpty()) {
                    BBLogUtil.ad("requestAdConfigForNotMainProcess success adPlacementMap info error")
                } else {
                    BBLogUtil.ad("requestAdConfigForNotMainProcess success adPlacementMap info = ${JsonUtil.toJson(adPlacementMap)}")
                }
            }

            override fun onFail(adError: AdError) {
                BBLogUtil.ad("「广告配置请求」请求失败：${adError.printStackTrace()}")
                adMap = null
                adPlacementMap = null
                BBLogUtil.ad("requestAdConfigForNotMainProcess onFail adPlacementMap info error")
            }
        })
    }

    /**
     * 请求除开屏以外的广告
     */
    fun requestAdExceptSplash() {
        // 低内存机器跳过
        if (UIUtil.needLimitMemoryUsage()) return

        // 请求插屏
        InterstitialHelp.load()
        // 请求激励视频
        RewardVideoHelper.load()
    }

    /**
     * If game start comes first, the state goes from NONE to GAME_START and the later config
     * response completes the load; if config came first, the state goes REQUEST_CONFIG_END, then
     * READY, then SUCCESS here. Repeated calls before config leave it at GAME_START.
     */
    fun tryFirstLoadAdByGameStart() {
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) {
            return
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_REQUEST_CONFIG_END) {
            preloadAdState.set(PRELOAD_AD_STATE_READY)
        } else {
            preloadAdState.set(PRELOAD_AD_STATE_GAME_START)
        }
        // READY is reached only through the branch above and is switched to SUCCESS before
        // loading, so any later call to either method returns at the first check.
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) {
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()
        }
    }

    /**
     * Mirror of tryFirstLoadAdByGameStart: config arriving first parks the state at
     * REQUEST_CONFIG_END; arriving after game start moves it to READY and triggers the single
     * preload.
     */
    fun tryFirstLoadAdByRequestConfig() {
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) {
            return
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_GAME_START) {
            preloadAdState.set(PRELOAD_AD_STATE_READY)
        } else {
            preloadAdState.set(PRELOAD_AD_STATE_REQUEST_CONFIG_END)
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) {
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()
        }

    }

}
