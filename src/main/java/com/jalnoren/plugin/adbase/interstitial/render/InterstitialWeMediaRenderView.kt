/*
 * Renders the self-media interstitial from its own layout and leaves ad binding to BaseNativeView.
 * getClickViewList picks the clickable views, adding the promo image only when placement 21's
 * config enables full-view clicks. getCloseViewList supplies the close button.
 * autoFitBottomViewByHeight resizes the bottom bar, icon, name, free badge, stars and install
 * button from one height-derived scale factor. It reads mRlBottom, mRlInstall and mAppName, which
 * must be set before it runs.
 */
package com.jalnoren.plugin.adbase.interstitial.render

import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.base.ConstTag
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 自媒体插屏渲染类
 */
class InterstitialWeMediaRenderView : BaseNativeView() {

    /**
     * Bottom bar that autoFitBottomViewByHeight resizes; it is passed to LayoutUtil as it is, even
     * when null.
     */
    private var mRlBottom: RelativeLayout? = null
    /**
     * Install button container, whose width is derived from the measured install text.
     */
    private var mRlInstall: RelativeLayout? = null
    /**
     * Written into tv_app_name during auto-fit; it stays empty until assigned.
     */
    private var mAppName = ""

    override fun getLayoutRes(): Int {
        return R.layout.adbase_wemedia_interstitial_render_view
    }

    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView)
        showLog("onRootViewCreate")
    }

    override fun showNative(param: AdParam.Native?, adNativeBean: AdNativeBean?, container: ViewGroup?, callback: IBaseNativeViewListener?) {
        super.showNative(param, adNativeBean, container, callback)
    }

    /**
     * 根据高度自适应
     */
    private fun autoFitBottomViewByHeight(height: Float) {
        var trueHeight = height
        // Heights below 142 are raised to 142, so the scale is never below 1.
        if (height < 142f) {
            trueHeight = 142f
        }
        // 底部区域自适应
        LayoutUtil.adapterView4RL(mRlBottom, 0f, trueHeight)
        // The bar keeps the clamped height, but the scale is capped at 210/142. For example, 100
        // gives 142 and scale 1, 176 gives about 1.239, and 300 keeps a 300 bar with scale about
        // 1.479.
        var scale = trueHeight / 142f
        if (trueHeight > 210f) {
            scale = 210f / 142f
        }
        // icon自适应
        val ivIcon = rootView?.findViewById<ImageView>(R.id.iv_icon)
        // Base icon values 114 and 24 are multiplied by scale, so at scale 1 they pass unchanged.
        LayoutUtil.adapterView4RL(ivIcon, 114f * scale, 114f * scale, 24f * scale, 0f, 0f, 0f)
        // 名称
        val tvAppName = rootView?.findViewById<TextView>(R.id.tv_app_name)
        tvAppName!!.text = mAppName
        // The text size is truncated to an int; at scale 1.239, 42 becomes 52.
        LayoutUtil.adapterTextSize(tvAppName, (42f * scale).toInt())
        LayoutUtil.adapterView4LL(tvAppName, 0f, 0f, 0f, 0f, 0f, 0f)
        // 免费标志
        val ivFree = rootView?.findViewById<ImageView>(R.id.iv_free)
        LayoutUtil.adapterView4LL(ivFree, 92f * scale, 42f * scale, 18f * scale, 0f, 0f, 0f)
        // 评级星星
        val llStars = rootView!!.findViewById<LinearLayout>(R.id.ll_stars)
        LayoutUtil.adapterView4LL(llStars, 0f, 42f * scale, 0f, 8f * scale, 0f, 0f)
        // Every child of ll_stars gets the same scaled size, whatever the number of stars.
        for (i in 0 until llStars.childCount) {
            val astar = llStars.getChildAt(i)
            LayoutUtil.adapterView4LL(astar, 44f * scale, 42f * scale, 0f, 0f, 12f * scale, 0f)
        }
        // 安装按钮
        // 安装文字
        val tvInstallText = rootView?.findViewById<TextView>(R.id.tv_install_text)
        LayoutUtil.adapterTextSize(tvInstallText, (48f * scale).toInt())
        //重新获取我们安装文字的宽度
        val text = tvInstallText!!.text.toString()
        // The text is measured at its new size and divided by the AutoLayout unit size, so the
        // button width is 158*scale plus the text width in layout units.
        val textPaint = TextPaint()
        textPaint.textSize = tvInstallText.textSize
        val width = textPaint.measureText(text)
        val autoWidth = width / AutoLayout.getUnitSize()
        LayoutUtil.adapterView4RL(mRlInstall, 158f * scale + autoWidth, 114f * scale, 0f, 0f, 24f * scale, 0f)

        // 安装图片
        val ivDownloadIcon = rootView?.findViewById<ImageView>(R.id.iv_download_icon)
        LayoutUtil.adapterView4RL(ivDownloadIcon, 44f * scale, 42f * scale, 48f * scale, 0f, 28f * scale, 0f)
    }

    override fun getClickViewList(): List<View> {
        val clickViewList = ArrayList<View>()
        //图片可点击
        val bPlacementConfig = AdBaseManager.getBPlacementConfig(21)
        // Comparing with true treats a null config or flag as not clickable.
        if (bPlacementConfig?.interstitialFullViewClick == true) {
            clickViewList.add(rootView?.findViewById<ImageView>(R.id.iv_publicity_image)!!)
        }
        //安装文案可点击
        clickViewList.add(rootView?.findViewById<View>(R.id.rl_bottom)!!)
        clickViewList.add(rootView?.findViewById<View>(R.id.rl_install_btn)!!)
        return clickViewList
    }

    override fun getCloseViewList(): List<View> {
        return mutableListOf(rootView?.findViewById<View>(R.id.iv_close)!!)
    }

    private fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, InterstitialHelp.getTag(), "自媒体")
    }

}
