/*
 * Turns a native ad configuration into a request on the matching ad plugin. The work runs as a
 * Runnable handed to ThreadManager. That Runnable maps the config's advertiserType to a plugin
 * name, loads the plugin as IBannerV2 and passes the request and listener to it. An unsupported
 * type or a plugin that can't be loaded is reported through listener.onAdLoadFail, and in that
 * case no request is made.
 */
package com.jalnoren.ad

import android.text.TextUtils

import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.managers.ThreadManager
import com.jalnoren.plugins.interfaces.IBannerV2
import com.jalnoren.utils.PluginUtil

object BannerPresenter {
    /**
     * 获取广告信息下发原生广告
     */
    fun makeNativeAdRequest(config: AdConfigItemBean, listener: NativeAdListener) {
        ThreadManager.getInstance().run(Runnable {
            val pluginName = getPluginNameByAdType(config.advertiserType)
            // An empty name is how getPluginNameByAdType signals an unmapped advertiser type.
            if (TextUtils.isEmpty(pluginName)) {
                listener.onAdLoadFail("adType is`t supported")
                return@Runnable
            }
            var plugin: IBannerV2? = null
            // If the lookup or the cast to IBannerV2 throws, plugin stays null and the failure is
            // reported below.
            try {
                plugin = PluginUtil.getPluginWithoutCheck(pluginName) as IBannerV2
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (plugin == null) {
                listener.onAdLoadFail("plugin is empty")
                return@Runnable
            }
            plugin.makeNativeAdRequest(config, listener)
        })
    }

    /**
     * 根据广告平台获取插件名字
     */
    internal fun getPluginNameByAdType(adtype: String): String {
        // This maps numeric type codes, as strings, to plugin names. For example, "13" gives
        // "Gdt", while an unmapped code such as "99" gives "", which the caller rejects.
        return when (adtype) {
            "2" ->
                //百度插件
                "BdAd"
            "13" ->
                //广点通
                "Gdt"
            "15" ->
                //今日头条
                "ToutiaoAd"
            "14" ->
                //vivo
                "VivoAd"
            "32" ->
                //快手
                "KuaiShouAd"
            "11" ->
                //OPPO
                "OppoNativeBanner"
            "24" ->
                //TopOn
                "TopOn"
            else -> ""
        }
    }
}
