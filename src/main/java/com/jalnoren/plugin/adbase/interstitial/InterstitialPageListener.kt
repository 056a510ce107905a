/*
 * A single-method callback; NativeInterstitialActivity implements onFinish by calling finish().
 */
package com.jalnoren.plugin.adbase.interstitial

/**
 * 插屏页面回调：广告关闭或出错时通知承载页面结束
 */
interface InterstitialPageListener {
    fun onFinish()
}
