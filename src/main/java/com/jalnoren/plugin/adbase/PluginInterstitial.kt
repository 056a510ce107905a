/*
 * Adapts InterstitialHelp to the IInterstitial interface: load, isLoaded and show each delegate
 * directly, with no state or checks of their own.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugins.ad.IInterstitial

/**
 * 插屏广告操作，由PluginAdBase注入AdManager.interstitial
 */
class PluginInterstitial : IInterstitial {

    override fun load() {
        InterstitialHelp.load()
    }

    override fun isLoaded(): Boolean {
        return InterstitialHelp.isLoaded()
    }

    override fun show(isShowLoading: Boolean) {
        InterstitialHelp.show(isShowLoading)
    }
}
