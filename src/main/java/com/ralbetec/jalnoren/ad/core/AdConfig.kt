/*
 * A plain holder of ad settings. Each stored value has a setter, and most also have a getter that
 * returns it unchanged; the remaining getters return fixed values. The nested interfaces are
 * callbacks the app implements; the four result interfaces carry the outcome of a parent check or
 * report whether the app handled a market, deep link or mini program request.
 */
package com.ralbetec.jalnoren.ad.core

import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean

/**
 * Settings the app hands to the ad SDK at start (JalnoRenAdStrategy.init), with the callbacks the
 * SDK uses to ask the app for a parent check, a deep link or a web page.
 */
class AdConfig {
    /**
     * Every flag starts false, both ids start at 0, and the channel and all callbacks start null
     * until the app sets them.
     */
    private var disableThreadHandler = false
    private var disableShowNativeTimeout = false
    private var apiClickCallBack: IApiClickCallBack? = null
    private var enableOwnStat = false
    private var analyticsEventRecorder: IAnalyticsEventRecorder? = null
    private var thirdAnalyticsEventRecorder: IThirdAnalyticsEventRecorder? = null
    private var screenVertical = false
    private var channel: String? = null
    private var businessId = 0
    private var productId = 0
    private var weMediaCallBack: WeMediaCallBack? = null
    private var debug = false
    private var useDemoIdForApp = false

    fun setDisableThreadHandler(value: Boolean) { disableThreadHandler = value }
    fun isDisableThreadHandler(): Boolean = disableThreadHandler
    fun setDisableShowNativeTimeout(value: Boolean) { disableShowNativeTimeout = value }
    fun setApiClickCallBack(value: IApiClickCallBack?) { apiClickCallBack = value }
    fun getApiClickCallBack(): IApiClickCallBack? = apiClickCallBack
    fun setEnableOwnStat(value: Boolean) { enableOwnStat = value }
    fun isEnableOwnStat(): Boolean = enableOwnStat
    fun setAnalyticsEventRecorder(value: IAnalyticsEventRecorder?) { analyticsEventRecorder = value }
    fun getAnalyticsEventRecorder(): IAnalyticsEventRecorder? = analyticsEventRecorder
    fun setThirdAnalyticsEventRecorder(value: IThirdAnalyticsEventRecorder?) { thirdAnalyticsEventRecorder = value }
    fun getThirdAnalyticsEventRecorder(): IThirdAnalyticsEventRecorder? = thirdAnalyticsEventRecorder
    fun setScreenVertical(value: Boolean) { screenVertical = value }
    fun isScreenVertical(): Boolean = screenVertical
    fun setChannel(value: String?) { channel = value }
    fun getChannel(): String? = channel
    fun setBusinessId(value: Int) { businessId = value }
    fun getBusinessId(): Int = businessId
    fun setProductId(value: Int) { productId = value }
    fun getProductId(): Int = productId
    fun setWeMediaCallBack(value: WeMediaCallBack?) { weMediaCallBack = value }
    fun getWeMediaCallBack(): WeMediaCallBack? = weMediaCallBack
    fun setDebug(value: Boolean) { debug = value }
    fun isDebug(): Boolean = debug
    fun setUseDemoIdForApp(value: Boolean) { useDemoIdForApp = value }

    /** No server-side debug mode in this app. */
    fun isServerDebug(): Boolean = false

    /** Ads are never faked: units always go to their network. */
    fun isAdFakeLoad(): Boolean = false

    /** How long the first ad config request may take before the stored config answers (ms). */
    fun getRequestAdConfigTimeout(): Long = 5000L

    /** No Mangguo copyright content in this app. */
    fun getMangguoCallBack(): MangguoCallBack? = null

    /** The DT Exchange app id; none is configured, so DtProvider starts on a unit's app id. */
    fun getDtExchangeAppId(): String? = null

    /**
     * Builds a readable label by plain concatenation, so a null id gives "placement null".
     */
    fun getPlacementDesc(placementId: String?): String = "placement $placementId"

    interface IAnalyticsEventRecorder {
        /**
         * params is nullable, so implementers must accept an event that comes with no parameter
         * map.
         */
        fun recordEvent(eventId: String, params: Map<String, String>?)
    }

    interface MangguoCallBack {
        fun isMangguoCopyright(): Boolean
    }

    interface IDialogCallBack {
        fun onConfirm(isCancel: Boolean)
    }

    /**
     * The market, deep link and mini program results share one shape: hasHandled reports whether
     * the app acted on the request.
     */
    interface IToMarketCallBack {
        fun onResult(hasHandled: Boolean)
    }

    interface IDeepLinkBack {
        fun onResult(hasHandled: Boolean)
    }

    interface IToAppletCallBack {
        fun onResult(hasHandled: Boolean)
    }

    /**
     * Pairs a placement id with its deep link, so toAppBusiness receives both as one argument.
     */
    class DeepLinkBean(val placementId: Int, val deepLink: String)

    /**
     * Implemented by the app and passed in through setApiClickCallBack; getApiClickCallBack
     * returns the same object. Its methods route an ad click to a parent check, an app market, a
     * deep link, a mini program or a web view, and open or close a download dialog.
     */
    interface IApiClickCallBack {
        /**
         * The answer to the parent check comes back later through iDialogCallBack, which may be
         * null.
         */
        fun showParentCheck(placeId: Int, adID: Int, iDialogCallBack: IDialogCallBack?)
        fun getAdMediaBean(placeId: Int): AdMediaBean?
        fun hasAppMarket(): Boolean
        fun toMarket(placeId: Int, adID: Int, packageName: String?, title: String?, url: String?, callBack: IToMarketCallBack?)
        fun toAppBusiness(deepLinkBean: DeepLinkBean, callBack: IDeepLinkBack?)
        fun toApplet(placeId: Int, adID: Int, type: Int, userName: String?, path: String?, iToAppletCallBack: IToAppletCallBack?)
        fun toWebView(placeId: Int, adID: Int, title: String?, url: String?, isLandscape: Boolean, isShowTitle: Boolean, dotTag: String?)
        /**
         * Unlike toWebView, this variant names the ad by placement string, provider type and
         * strategy instead of numeric ids, and takes no dot tag.
         */
        fun toCommonWebView(ad_placement_id: String?, providerType: AdProviderType?, ad_strategy: String?, title: String?, url: String?, isLandscape: Boolean, isShowTitle: Boolean)
        /**
         * showDownloadDialog and closeDownloadDialog take the same ad id, so the open and close
         * calls for one ad can be matched.
         */
        fun showDownloadDialog(adid: Int)
        fun closeDownloadDialog(adid: Int)
    }

    /**
     * Passed in through setWeMediaCallBack. Besides the market jump and the UI data update, the
     * implementer must supply two read-only strings.
     */
    interface WeMediaCallBack {
        fun updateUiData(uiData: Map<String, String>?)
        fun toMarket(placeId: Int, marketTag: String?, toMarketCallBack: IToMarketCallBack?)
        val adAge: String
        val aiolosSessionId: String
    }
}
