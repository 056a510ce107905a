/*
 * A RelativeLayout that runs a waterfall over a list of ad configs, trying them one at a time
 * until one loads. loadAd queues the configs and calls requestNext, which skips blacklisted
 * entries, requests an ad for the first remaining entry and starts a 10-second timer. For each
 * request, whichever of success, failure or timeout arrives first wins. A failure or timeout moves
 * on to the next entry, and an empty queue reports "out of range". A loaded ad waits in the temp
 * slot until draw moves it into the current slot and shows the view that the subclass's drawView
 * builds. loadAd must run first, because it sets the lateinit listener and callback.
 */
package com.jalnoren.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.jalnoren.ad.BannerPresenter
import com.jalnoren.ad.NativeAdListener
import com.jalnoren.ad.NativeAdResponse
import com.jalnoren.ad.NativeBannerBData
import com.jalnoren.ad.UmUtil
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.interfaces.IBannerCallback
import com.jalnoren.managers.AnalyticsManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Des:banner广告展示
 * <br/>
 */
abstract class BaseBannerBView @JvmOverloads constructor(private val mContext: Context, private val mAttrs: AttributeSet? = null, private val mDefStyleAttr: Int = 0) : RelativeLayout(mContext, mAttrs, mDefStyleAttr) {

    /**
     * Sent with exposure and click events to UmUtil; it stays empty unless a caller sets it.
     */
    var activityName: String = ""

    /**
     * Banner事件回调
     */
    lateinit var mBannerCallback: IBannerCallback

    /**
     * 配置的栈
     */
    private val mAdConfigList = ArrayList<AdConfigItemBean>()

    /**
     * 广告回调
     */
    lateinit var mNativeAdListener: NativeAdListener

    /**
     * 后台加载的数据
     */
    private var mTempNativeBannerBData: NativeBannerBData? = null

    /**
     * 当前的数据
     */
    private var mCurNativeBannerBData: NativeBannerBData? = null

    /**
     * 超时
     */
    private var mTimeOutTimer: Subscription? = null

    /**
     * Passed to every NativeBannerBData that requestNext builds.
     */
    abstract val positionStr: String

    /**
     * Configs are appended, not replaced, so entries left from an earlier call stay ahead of the
     * new ones. Each call starts another request.
     */
    fun loadAd(adConfigList: List<AdConfigItemBean>, bannerCallback: IBannerCallback, nativeAdListener: NativeAdListener) {
        mAdConfigList.addAll(adConfigList)
        mNativeAdListener = nativeAdListener
        mBannerCallback = bannerCallback
        requestNext()
    }

    fun draw() {
        // This local shadows the field, so the field is reached below through
        // this@BaseBannerBView.
        val mTempNativeBannerBData = mTempNativeBannerBData
        // Nothing happens until the temp data holds a response, so calling draw before a load
        // succeeds is a no-op.
        val nativeAdResponse = mTempNativeBannerBData?.nativeAdResponse ?: return
        // The previous ad's response is destroyed before its views are removed and replaced by the
        // new view.
        mCurNativeBannerBData?.nativeAdResponse?.destroy()
        removeAllViews()
        addView(drawView(nativeAdResponse, this@BaseBannerBView.mTempNativeBannerBData!!.adConfigItemBean), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Ads that render themselves handle their own clicks; otherwise a tap anywhere on this
        // layout goes to the response.
        if (!nativeAdResponse.isRenderByAd()) {
            setOnClickListener { nativeAdResponse.onHandleClick(this@BaseBannerBView) }
        }

        nativeAdResponse.onExplore(this, listOf<View>(this))


        this.mTempNativeBannerBData?.let {
            LogUtil.ad_Banner().log(TAG, " exposure: " + it.tag)
            it.draw()
            it.materialInfoBean?.sendExposure()
            UmUtil.sendEvent4Explore(it.tag, activityName)
        }

        // The temp slot becomes the current slot, so isTempLoading and isTempLoaded read false
        // until the next request fills it.
        mCurNativeBannerBData = this.mTempNativeBannerBData
        this.mTempNativeBannerBData = null
    }

    val isTempLoading: Boolean
        get() = mTempNativeBannerBData?.isLoading() ?: false

    val isTempLoaded: Boolean
        get() = mTempNativeBannerBData?.isLoaded() ?: false

    val adTag: String
        get() = mCurNativeBannerBData?.tag ?: ""

    val curAdConfig: AdConfigItemBean?
        get() = mCurNativeBannerBData?.adConfigItemBean

    val tempAdConfig: AdConfigItemBean?
        get() = mTempNativeBannerBData?.adConfigItemBean

    /**
     * Entries are taken from the front, so each config is tried at most once. With [A
     * (blacklisted), B], A is logged and dropped, and B is requested.
     */
    private fun requestNext() {
        if (mAdConfigList.isEmpty()) {
            mNativeAdListener.onAdLoadFail("out of range")
            return
        }
        val adConfigItemBean = mAdConfigList.removeAt(0)
        val nativeBannerData = NativeBannerBData(adConfigItemBean, positionStr)
        if (adConfigItemBean.localIsInBlack) {
            LogUtil.ad_Banner().log(TAG, " 广告在黑名单中：: " + nativeBannerData.tag)
            requestNext()
            return
        }
        nativeBannerData.startLoad()
        mBannerCallback.onRequest(nativeBannerData.tag, adConfigItemBean)
        LogUtil.ad_Banner().log(TAG, " request: " + nativeBannerData.tag)
        UmUtil.sendEvent4Request(nativeBannerData.tag)
        // Shared by the timer and the listener below. Only the first of them to run acts; every
        // later arrival returns without effect.
        var hasResult = false

        // Cancels the previous request's timer so that it cannot fail this new request.
        mTimeOutTimer?.unsubscribe()
        mTimeOutTimer = Observable.timer(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(Action1<Long> {
                    // The timer fires on an io thread; post moves the check and loadFail onto the
                    // view's UI thread.
                    post {
                        if (!hasResult) {
                            hasResult = true
                            AnalyticsManager.sendBannerBFillingStateEvent("waterfall超时", nativeBannerData.tag)
                            loadFail("TimeOut")
                        }
                    }
                }, Action1<Throwable> { e ->
                    e.printStackTrace()
                    post {
                        if (!hasResult) {
                            hasResult = true
                            loadFail("TimeOut")
                        }
                    }
                })

        // Set before the request is made, so loadSuccess and loadFail act on this entry's data.
        mTempNativeBannerBData = nativeBannerData
        BannerPresenter.makeNativeAdRequest(adConfigItemBean, object : NativeAdListener {
            override fun onAdLoad(responseList: List<NativeAdResponse>) {
                // A late result of a timed-out request must not cancel the timer of the next request
                if (hasResult) {
                    return
                }
                hasResult = true
                mTimeOutTimer?.unsubscribe()
                // An empty response list counts as a failure and moves on to the next config.
                if (responseList.isEmpty()) {
                    loadFail("NoAd")
                } else {
                    mTempNativeBannerBData?.let {
                        AnalyticsManager.sendBannerBFillingStateEvent("成功", nativeBannerData.tag)
                        LogUtil.ad_Banner().log(TAG, " onAdLoad: " + nativeBannerData.tag)
                        // Only the first response is kept for drawing, while the whole list goes
                        // to the outer listener.
                        it.loadSuccess(responseList[0])
                    }
                    mNativeAdListener.onAdLoad(responseList)
                }
            }

            override fun onAdLoadFail(errorMsg: String) {
                if (hasResult) {
                    return
                }
                hasResult = true
                mTimeOutTimer?.unsubscribe()
                AnalyticsManager.sendBannerBFillingStateEvent("失败", nativeBannerData.tag)
                loadFail(errorMsg)
            }

            override fun getAdView(): View {
                return mNativeAdListener.getAdView()
            }

            // The UmUtil event uses this request's tag, but the material click goes to the data
            // currently drawn.
            override fun onAdClick() {
                mNativeAdListener.onAdClick()
                UmUtil.sendEvent4Click(nativeBannerData.tag, activityName)
                mCurNativeBannerBData?.materialInfoBean?.sendClick()
            }
        })
    }

    abstract fun drawView(response: NativeAdResponse, adConfigItemBean: AdConfigItemBean): ViewGroup

    /**
     * Marks the temp entry as failed and then always moves on. When no entry remains, the failed
     * data stays in the temp slot and the listener receives "out of range".
     */
    private fun loadFail(errMsg: String) {
        mTempNativeBannerBData?.let {
            it.loadFail()
            LogUtil.ad_Banner().log(TAG, " onAdLoadFail: " + it.tag + "_" + errMsg)
            UmUtil.sendEvent4RequestFail(it.tag, errMsg)
            mBannerCallback.onError(it.tag, it.adConfigItemBean)
        }

        requestNext()
    }

    companion object {
        private const val TAG = "BaseBannerBView"

        /**
         * Banner超时时间
         */
        private const val TIME_OUT_SECONDS: Long = 10
    }
}
