/*
 * Hosts an interstitial in an empty FrameLayout. onCreate hands the activity to
 * InterstitialHelp.show, and resume, pause and destroy are forwarded to InterstitialHelp.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.jalnoren.base.BaseAppActivity

/**
 * 以Activity形式承载插屏广告（非hybridType 0的广告）：广告关闭或出错时结束页面，
 * 生命周期转给插屏，点击跳出后回到本页时由渲染视图结束本页
 */
class NativeInterstitialActivity : BaseAppActivity(), InterstitialPageListener {

    override fun initContentView(): View {
        return FrameLayout(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is passed twice; as an InterstitialPageListener it receives onFinish, which
        // finishes the page.
        InterstitialHelp.show(this, this)
    }

    override fun onResume() {
        super.onResume()
        InterstitialHelp.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        InterstitialHelp.onPause(this)
    }

    override fun onFinish() {
        finish()
    }

    override fun onDestroy() {
        // InterstitialHelp is torn down before the activity's own destroy runs.
        InterstitialHelp.onDestroy()
        super.onDestroy()
    }
}
