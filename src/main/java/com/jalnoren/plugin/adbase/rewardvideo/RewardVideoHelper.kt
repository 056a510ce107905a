/*
 * Decides whether a reward video may be shown and reports its outcome. show runs guard checks: a
 * debounce, a loaded ad, an active network and a metered-traffic check. If they pass, it asks the
 * provider to show the ad with a listener whose dismissal leads to closePage. Paths that stop
 * before showing end in closeAd(false). closeAd posts the result on RxBus and sends both the award
 * and close notices to the game. isRewordSucceed carries the provider's award flag into closeAd.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import com.jalnoren.app.App
import com.jalnoren.bean.RewardRxBean
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseHelper
import com.jalnoren.plugin.adbase.utils.TrackUtil
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideo
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.utils.RxBus
import jonathanfinerty.once.Once

/**
 * 奖励视频助手。
 */
object RewardVideoHelper : BaseHelper<BRewardVideo, RewardVideoProvider>(RewardVideoProvider()) {

    /**
     * 标记是否奖励成功了。
     */
    var isRewordSucceed = false

    override fun getTag(): String {
        return "RewardVideo"
    }

    /**
     * 重新加载
     */
    fun retryLoad() {
        provider.retryLoad()
    }

    /**
     * 展示奖励视频【带防抖】
     * @param isNetVerify 是否无网校验
     * @param isTrafficVerify 是否流量校验
     */
    fun show(isNetVerify: Boolean, isTrafficVerify: Boolean) {
        showLog("show")
        // false means no ad was started and no dialog is pending, so a failed result is sent right
        // away. true covers both a started ad and a pending traffic dialog.
        val hasShow = showRewardVideo(isNetVerify, isTrafficVerify)
        if (!hasShow) {
            closeAd(false)
        }
    }

    private fun showRewardVideo(isNetVerify: Boolean, isTrafficVerify: Boolean): Boolean {
        // This is a debounce keyed on this object's toString. A call within 800 ms of the last
        // mark returns false, so that tap also sends a failed result.
        if (Once.beenDone(800, toString())) {
            return false
        }
        // The mark is set before the checks, so a refused attempt also restarts the 800 ms window.
        Once.markDone(toString())

        // When no ad is ready, the user is asked to wait and nothing is tracked.
        if (!isLoaded(true)) {
            ToastUtil.showToastShort(App.get().getString(R.string.loading_please_wait))
            return false
        } else if (isNetVerify && !NetUtil.isNetActive()) {
            ToastUtil.showToastShort(App.get().getString(R.string.no_network))
            PlaySoundManager.playNoNetSound()
            TrackUtil.AppStatEntryAdScene(provider.mPlacementId, false, StatConst.ShowFailReason.NO_NET)
            return false
        } else if (isTrafficVerify && (NetUtil.isUseTraffic())) {
            // 用户正在使用流量
            // 提示用户正在使用流量
            ToastUtil.showToastShort(App.get().getString(R.string.no_wifi))
            PlaySoundManager.playNoWifiSound()
            // On metered traffic a verification dialog decides. Success retries the plain show
            // path, and failure tracks LIMITED and sends a failed result. Returning true keeps
            // show from sending a second result now.
            VerifyPao.verify()
                .setKind(3)
                .setPlace("23")
                .addSuccessListener { _: Boolean ->
                    if (!showRewardVideo()) {
                        closeAd(false)
                    }
                }
                .addFailListener {
                    TrackUtil.AppStatEntryAdScene(provider.mPlacementId, false, StatConst.ShowFailReason.LIMITED)
                    closeAd(false)
                }
                .show()
            return true
        }
        return showRewardVideo()
    }

    /**
     * 展示视频接口
     *
     * @return 是否接受
     */
    private fun showRewardVideo(): Boolean {
        // The flag is cleared before each show, so a reward from an earlier ad cannot count for
        // this one.
        isRewordSucceed = false
        // 有当前Activity则播放
        if (App.get().curAct == null) return false
        App.get().curAct?.let { act ->
            provider.show(act, object :RewordVideoActionListener{
                override fun onADDismiss(isAward: Boolean) {
                    isRewordSucceed = isAward
                    // closePage reads isRewordSucceed, so the flag has to be set before this call.
                    closePage()
                    //广告点击关闭的时候，缓存一个视频。
                    provider.retryLoad()
                }
            })
        }
        // The entry is tracked as successful once provider.show has been called, not when the ad
        // appears.
        TrackUtil.AppStatEntryAdScene(provider.mPlacementId, true, null)
        return true
    }

    internal fun closePage() {
        showLog("closePage")
        // The result is sent first, and then the failure toast follows when there was no reward.
        closeAd(isRewordSucceed)
        // 提示用户未获取到奖励
        playNoAwardSound(isRewordSucceed)
    }

    /**
     * 关闭广告
     */
    private fun closeAd(isAward: Boolean) {
        showLog("closeAd isAward :$isAward")
        // 给页面发送奖励
        RxBus.get().post(RewardRxBean.TAG, RewardRxBean(isAward))
        // 给游戏发送奖励
        RxBus.get().post("TAG_KEY_REWARD_RESULT", isAward)
        // The same result goes to the page bus tag, the raw-string tag and the game callback.
        // sendClose comes last.
        RewardVideoGameCallback.sendAward(isAward)
        // 给游戏发送关闭广告
        RewardVideoGameCallback.sendClose()
    }

    /**
     * 播放未获取奖励提示音
     */
    private fun playNoAwardSound(isAward: Boolean) {
        if (!isAward) {
            PlaySoundManager.showADAwardFailedToast()
        }
    }

}
