/*
 * Builds the countdown skip button for interstitial ads. getSkipViewLayout creates a centered
 * white-text TextView on a rounded translucent background and keeps it in timeView.
 * getLayoutParams pins the button to the top-end corner of the ad container. handleCountdown
 * rewrites the button's text on each tick, but only takes effect after getSkipViewLayout has run,
 * since timeView starts as null.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.autolayout.R
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 插屏广告跳过按钮。
 */
class BBInterstitialSkipView : IBaseSkipView {

    /** 显示跳过按钮的文本视图。 */
    private var timeView: TextView? = null

    /**
     * 获取跳过按钮的布局参数。
     *
     * 根据父容器的类型（RelativeLayout、FrameLayout 或 LinearLayout）设置不同的布局参数，
     * 并在右上角位置留出 90 单位的边距。
     *
     * @param container 插屏广告的容器视图
     * @return 配置好的布局参数，如果容器类型不支持则返回 null
     */
    override fun getLayoutParams(container: ViewGroup): LayoutParams? {
        // Only RelativeLayout, FrameLayout and LinearLayout containers get params; any other
        // container gets null, which is returned unchanged.
        val layoutParams: MarginLayoutParams? = when {
            container is RelativeLayout -> {
                RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                }
            }

            container is FrameLayout -> {
                FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.TOP or Gravity.END
                }
            }

            // For a LinearLayout this gravity is the child's layout gravity inside the parent.
            container is LinearLayout -> {
                LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.TOP or Gravity.END
                }
            }

            else -> null
        }
        // Top and right margins are both 90 layout units scaled through LayoutUtil, so the button
        // sits inset from the corner rather than flush against it.
        layoutParams?.let {
            it.leftMargin = 0
            it.topMargin = LayoutUtil.getUnitSize(90F).toInt()
            it.rightMargin = LayoutUtil.getUnitSize(90F).toInt()
            it.bottomMargin = 0
        }
        return layoutParams
    }

    /**
     * 创建跳过按钮的布局视图。
     *
     * 创建一个居中显示跳过倒计时文本的 TextView，
     * 并应用圆角背景和适配尺寸。
     *
     * @param context 应用上下文
     * @return 配置好的跳过按钮视图
     */
    override fun getSkipViewLayout(context: Context): View {
        return TextView(context).apply {
            // Kept so handleCountdown updates this same view; calling getSkipViewLayout again
            // replaces the reference with the new view.
            this@BBInterstitialSkipView.timeView = this
            width = LayoutUtil.unit2Px(162F)
            height = LayoutUtil.unit2Px(72F)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            LayoutUtil.adapterTextSize(this, 36)
            ShapeBuilder.create()
                    .solid(R.color.black40)
                    .radius(36f)
                    .build(this)
        }
    }

    /**
     * 处理跳过按钮的倒计时显示。
     *
     * 更新时间视图的文本以显示剩余的秒数。
     *
     * @param second 剩余的秒数
     */
    override fun handleCountdown(second: Int) {
        // Shows the value with an s suffix, so 5 becomes "5s"; nothing happens while timeView is
        // null.
        timeView?.text = "${second}s"
    }

}
