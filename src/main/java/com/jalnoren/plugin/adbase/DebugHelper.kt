/*
 * Adds debugging entries for ads to the debug system: a test page, plus one group each for the
 * interstitial, banner and reward video placements. Each group comes from createAdGroup. That
 * method lists the ad units configured for a placement id, using AdBaseManager's data at the time
 * the list is requested. It also takes a lambda that supplies the group's buttons. The buttons
 * call AdManager's injected ad objects or RewardVideoHelper, and those calls happen only when a
 * button is clicked. createDebugSystemPage is the only public entry point, and it registers the
 * page and the three groups in that order.
 */
package com.jalnoren.plugin.adbase

import android.view.View
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.ds.base.DebugSystemManager
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.ad.AdItem

object DebugHelper {

    private fun addTestView() {
        DebugSystemManager.getInstance().addPage(TestPageWidgetGroup())
    }

    /**
     * 获取插屏广告池
     */
    private fun getInterstitialDebug(): AdGroup {
        return createAdGroup(
            21, "插屏广告", "所有插屏广告列表"
        ) {
            // LinkedHashMap keeps the buttons in the order they are added below.
            val buttons = LinkedHashMap<String, View.OnClickListener>()
            // The toast reports AdManager.interstitial.isLoaded as read at click time.
            buttons["是否加载"] = View.OnClickListener { v ->
                ToastUtil.showToastShort(
                    if (AdManager.interstitial.isLoaded) "插屏广告已加载"
                    else "插屏广告未加载"
                )
            }
            buttons["加载"] = View.OnClickListener { v -> AdManager.interstitial.load() }
            buttons["展示"] = View.OnClickListener { v -> AdManager.interstitial.show(false) }
            buttons["展示(L)"] = View.OnClickListener { v -> AdManager.interstitial.show(true) }
            buttons
        }
    }

    /**
     * 获取Banner广告池
     */
    private fun getBannerDebug(): AdGroup {
        return createAdGroup(
            17, "Banner广告", "所有Banner广告列表"
        ) {
            val buttons = LinkedHashMap<String, View.OnClickListener>()
            // Both banner buttons derive the activity key the same way, from the current
            // activity's toString().
            buttons["展示广告"] =
                View.OnClickListener { v -> AdManager.banner.showBanner(App.get().curAct.toString()) }
            buttons["移除广告"] =
                View.OnClickListener { v -> AdManager.banner.removeBanner(App.get().curAct.toString()) }
            buttons
        }
    }

    /**
     * 获取激励视频广告池
     */
    private fun getRewardVideoDebug(): AdGroup {
        return createAdGroup(
            23, "激励视频", "所有激励视频广告列表"
        ) {
            val buttons = LinkedHashMap<String, View.OnClickListener>()
            // The toast reflects AdManager.rewordVideo.isLoaded as read at click time.
            buttons["是否加载"] = View.OnClickListener { v ->
                ToastUtil.showToastShort(
                    if (AdManager.rewordVideo.isLoaded) "激励视频广告已加载"
                    else "激励视频广告未加载"
                )
            }
            buttons["展示广告"] = View.OnClickListener { v -> AdManager.rewordVideo.show(false, false) }
            buttons["移除广告"] = View.OnClickListener { v -> AdManager.rewordVideo.load() }
            buttons["加载广告"] = View.OnClickListener { v -> RewardVideoHelper.load() }
            buttons
        }
    }

    /**
     * 创建广告池
     *
     * @param adPosition 广告位
     * @param name       名字
     * @param des        描述
     */
    private fun createAdGroup(
        adPosition: Int, name: String, des: String?,
        funGetButtons: () -> Map<String, View.OnClickListener>?
    ): AdGroup {
        // The group title joins the name and the id, for example "插屏广告:21".
        val group: AdGroup =
            object : AdGroup(name + ":" + adPosition, des) {

                // The list is rebuilt on every call. It is empty when the placement or its unit
                // list is null.
                override fun getAdItems(): List<AdItem<*>?>? {
                    val list: MutableList<AdItem<*>?> = ArrayList()
                    val adPlacement = AdBaseManager.getAdPlacement(adPosition)
                    if (null != adPlacement) {
                        val adUnitList: List<AdPlacement.AdUnit>? = adPlacement.adUnitList
                        if (null != adUnitList) {
                            for (adUnit in adUnitList) {
                                val sb = StringBuffer()
                                // The module is looked up by the provider type's enum name. A null
                                // result makes the label report that the plugin is missing.
                                val module = AppModuleManager
                                    .get()
                                    .getModule(
                                        adUnit.adProviderType.name
                                    )
                                if (module == null) {
                                    sb.append(adUnit.adProviderType.toString() + "插件不存在\n")
                                } else {
                                    sb.append(adUnit.adProviderType.toString() + "\n")
                                }
                                // Each item's label has three lines: the provider (or the
                                // missing-plugin note), then appId, then unitId.
                                sb.append("appId:" + adUnit.appId + "\n")
                                sb.append("unitId:" + adUnit.unitId)
                                // Each unit is wrapped in an anonymous AdItem that carries the
                                // unit and its label.
                                list.add(object : AdItem<AdPlacement.AdUnit>(adUnit, sb.toString()) {})
                            }
                        }
                    }
                    return list
                }

                override fun getButtons(): Map<String, View.OnClickListener>? {
                    // The lambda runs on every call, so each request gets a freshly built button
                    // map.
                    return funGetButtons()
                }
            }
        group.isUnfold = true
        return group
    }

    /**
     * This registers the test page first and then the interstitial, banner and reward video
     * groups, in that order.
     */
    fun createDebugSystemPage() {
        addTestView()
        DebugSystemManager.getInstance().addAdWidget(getInterstitialDebug())
        DebugSystemManager.getInstance().addAdWidget(getBannerDebug())
        DebugSystemManager.getInstance().addAdWidget(getRewardVideoDebug())
    }
}
