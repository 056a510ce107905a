/*
 * Wraps one BRewardVideo, built on the first request and reused for every later load. The ad's
 * listener sets isAward when a reward is granted or the video completes. When the ad closes, it
 * passes that flag to the action listener registered by the latest show. Load failures that happen
 * while the ad is not showing schedule a delayed reload. A successful load or a show cancels that
 * reload.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideo
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideoListener

/**
 * 奖励视频广告提供者，负责调用平台的接口去获取与展示广告。
 */
class RewardVideoProvider : BaseProvider<BRewardVideo>(23) {
    /**
     * The provider logs under the helper's tag.
     */
    override val tag get() = RewardVideoHelper.getTag()

    /**
     * This listener is replaced on each show, and onClose calls whichever one is current.
     */
    private var mListener: RewordVideoActionListener? = null

    /**
     * Set by onReward or onVideoComplete and cleared only in show, so it reflects the ad shown
     * most recently.
     */
    private var isAward: Boolean = false

    /**
     * 请求广告服务。
     */
    override fun request() {
        // There is no request while the ad is on screen or without a current Activity to load
        // into. In those cases the call does nothing.
        if (bAd?.isShowing != true) {
            App.get().curAct?.let {
                // The ad and its listener are built once. Later requests only call load again.
                if (bAd == null) {
                    val rewardVideo = BRewardVideo().apply {
                        param = AdParam.RewardVideo()
                        adPlacementId = this@RewardVideoProvider.mPlacementId
                        listener = object : BRewardVideoListener {
                            override fun onClick(adInfo: BAdInfo?) {
                                showLog("onClick")
                            }

                            override fun onClose(adInfo: BAdInfo?) {
                                showLog("onClose")
                                mListener?.onADDismiss(isAward)
                            }

                            override fun onFail(adError: AdError?) {
                                showLog("onFail")
                                adError?.let {
                                    // Only non-render failures while the ad is not showing
                                    // schedule a delayed reload. A null error does nothing.
                                    if (!it.isRenderError && !this@apply.isShowing) {
                                        startDelayLoad()
                                    }
                                }
                            }

                            override fun onLoad(adInfo: BAdInfo?) {
                                showLog("onLoad")
                                // A successful load cancels any pending delayed reload.
                                cleanDelayLoad()
                            }

                            override fun onReward(adInfo: BAdInfo?) {
                                showLog("onReward")
                                isAward = true
                            }

                            override fun onShow(adInfo: BAdInfo?) {
                                showLog("onShow")
                            }

                            override fun onSkip(adInfo: BAdInfo?) {
                                showLog("onSkip")
                            }

                            override fun onVideoCached(adInfo: BAdInfo?) {
                                showLog("onVideoCached")
                            }

                            override fun onVideoComplete(adInfo: BAdInfo?) {
                                showLog("onVideoComplete")
                                // Completing the video counts as a reward just like onReward.
                                isAward = true
                            }
                        }
                    }
                    bAd = rewardVideo
                }
                bAd?.load(it)
            }
        }
    }

    fun show(activity: Activity, listener: RewordVideoActionListener) {
        // Showing cancels a pending delayed reload. After dismissal the helper calls retryLoad to
        // fetch the next ad.
        cleanDelayLoad()
        isAward = false
        mListener = listener
        bAd?.show(activity)
    }

}
