/*
 * Keeps one banner provider and one banner view per activity in a map shared by every call, keyed
 * by the activity's toString. preLoad starts loading for the current activity, showBanner attaches
 * the view and asks the provider to show, and the load listener puts the ad into the container
 * once it arrives if the provider still wants it shown. Lifecycle calls are forwarded to the
 * provider, and removeBanner or onDestroy drop the entry. preLoad, showBanner and isLoaded first
 * ask AdBaseManager whether the placement may load.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.base.ConstTag
import com.jalnoren.plugin.adbase.AdBaseManager
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BBannerListener

/**
 * Banner广告管理：每个页面（以Activity.toString()区分）一个BannerProvider与一个BannerView
 */
object BannerManager {

    private class BannerItem(val provider: BannerProvider, val bannerView: BannerView)

    /**
     * The key is whatever the activity's toString returns; an entry lives until removeBanner or
     * onDestroy removes it.
     */
    private val banners = HashMap<String, BannerItem>()

    private fun isCanLoad(placementId: Int): Boolean {
        return AdBaseManager.isAdCanLoad(placementId)
    }

    private fun getItem(placementId: Int, activityName: String): BannerItem {
        // Created on first use; a later call with another placementId for the same page reuses the
        // entry made with the first one.
        return banners.getOrPut(activityName) { BannerItem(BannerProvider(placementId), BannerView()) }
    }

    /**
     * 加载成功时，页面需要展示则把广告放进该页面的banner容器
     */
    private fun createListener(activityName: String): BBannerListener {
        return object : BBannerListener {
            override fun onLoad(bAdInfo: BAdInfo) {
                // Looks the entry up again when loading ends, so a banner removed in the meantime
                // is not shown.
                val item = banners[activityName] ?: return
                if (item.provider.isShowView()) {
                    show(item, activityName)
                }
            }

            override fun onFail(adError: AdError) {}
            override fun onShow(adInfo: BAdInfo) {}
            override fun onClick(adInfo: BAdInfo) {}
            override fun onClose(adInfo: BAdInfo) {}
        }
    }

    private fun show(item: BannerItem, activityName: String) {
        // Skips silently when the activity can no longer be found or the view has no container
        // yet.
        val activity = App.get().getActivityByString(activityName) ?: return
        val container = item.bannerView.adLayout ?: return
        item.bannerView.showBannerView()
        item.provider.show(activity, container)
    }

    /**
     * 预加载当前页面的banner
     */
    fun preLoad(placementId: Int) {
        if (!isCanLoad(placementId)) return
        // Uses whichever activity is current rather than one passed in, so it has to run while
        // that page is in front.
        val activity = App.get().curAct ?: return
        val activityName = activity.toString()
        val item = getItem(placementId, activityName)
        // Does nothing while an ad is held or a load is running, so repeated calls start at most
        // one load.
        if (item.provider.hasAd() || item.provider.isLoading()) return
        item.provider.preLoad(activityName, createListener(activityName))
    }

    /**
     * 在页面上展示banner：没有广告时先加载，加载成功后展示
     */
    fun showBanner(placementId: Int, activityName: String) {
        if (!isCanLoad(placementId)) return
        val activity = App.get().getActivityByString(activityName) ?: return
        val item = getItem(placementId, activityName)
        // The view is built once per entry but attached again on every call.
        if (item.bannerView.view == null) {
            item.bannerView.initView(placementId, activity)
        }
        item.bannerView.addBannerToActivity(activity)
        // The provider gets a fresh listener for this page, and an ad it already holds is shown
        // right away below instead of waiting for onLoad.
        item.provider.showBanner(activityName, createListener(activityName))
        item.provider.updateTimeValue()
        if (item.provider.hasAd()) {
            show(item, activityName)
        }
    }

    fun isLoaded(placementId: Int, activityName: String): Boolean {
        if (!isCanLoad(placementId)) return false
        // False when the placement may not load or the page has no entry.
        return banners[activityName]?.provider?.isLoaded() ?: false
    }

    /**
     * 移除页面上的banner
     */
    fun removeBanner(activityName: String) {
        // The entry leaves the map before cleanup, so listeners still pending find nothing; the
        // view removal may receive null when the activity is gone.
        val item = banners.remove(activityName) ?: return
        item.provider.removeBanner()
        item.bannerView.removeBannerView(App.get().getActivityByString(activityName))
    }

    fun removeAllBanner() {
        // The keys are copied first because removeBanner changes the map during the loop.
        ArrayList(banners.keys).forEach { removeBanner(it) }
    }

    fun onResume(activity: Activity) {
        banners[activity.toString()]?.provider?.onResume(activity)
    }

    fun onPause(activity: Activity) {
        banners[activity.toString()]?.provider?.onPause(activity)
    }

    fun onDestroy(activity: Activity) {
        // The entry is held in a local because removeBanner drops it from the map, and its
        // provider still needs onDestroy afterwards.
        val item = banners[activity.toString()] ?: return
        removeBanner(activity.toString())
        item.provider.onDestroy(activity)
    }

    private fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, "banner")
    }
}
