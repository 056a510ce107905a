/*
 * Lays out the irregular-shape interstitial native ad on top of BaseInsertView. getLayout inflates
 * the lateinit mBinding, so it must run before any member that reads it. showNative first hands
 * the ad to the base class and then requests the main image. Only when requestImage calls back are
 * the parent size, bottom button and close button set up, in that order. Click areas are the main
 * image and bottom image in full-screen click mode, otherwise the bottom image alone.
 */
package com.jalnoren.plugin.adbase.base

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.databinding.AdbaseCommonInterstitialIrregularTypeBinding
import com.jalnoren.utils.BBCommonHelp
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

/**
 * 插屏原生广告异形图
 */
abstract class BaseInsertIrregularTypeView(private val bBaseAd: IBaseAd) :
    BaseInsertView(bBaseAd) {

    /**
     * Binding
     */
    protected lateinit var mBinding: AdbaseCommonInterstitialIrregularTypeBinding

    /**
     * 处理关闭按钮
     */
    private fun dealClose() {
        // 处理关闭按钮
        val closeView = mBinding.closeView
        // The close button is drawn as a circle sized by CLOSE_PARENT_VIEW_SIZE. It is then given
        // a RectF whose only nonzero entry, the right one, is minus half that size.
        dealCloseCircle(closeView, CLOSE_PARENT_VIEW_SIZE)
        BBCommonHelp.adapterViewForAutoLayout(closeView, 0f, 0f, RectF(0f, 0f, -CLOSE_PARENT_VIEW_SIZE / 2f, 0f))
    }

    /**
     * UI适配
     */
    override fun adapterUI(rootView: ViewGroup) {
        super.adapterUI(rootView)
        showLog("adapterUI")
    }

    /**
     * Every view is reached through mBinding, so no lookup is needed here.
     */
    override fun findView(rootView: ViewGroup) {
    }

    /**
     * 点击区域集合
     */
    override fun getClickViewList(): MutableList<View> {
        return if (isFullScreenClick()) {
            mutableListOf(mBinding.adIv, mBinding.bottomIv)
        } else {
            mutableListOf(mBinding.bottomIv)
        }
    }

    /**
     * 关闭按钮区域集合
     */
    override fun getCloseViewList(): MutableList<View> {
        return mutableListOf(mBinding.closeView)
    }

    /**
     * 获取布局
     */
    override fun getLayout(): ViewGroup {
        // This assignment initialises mBinding, using the application context from App.get().
        // Other members read mBinding, so this call must come first.
        mBinding = AdbaseCommonInterstitialIrregularTypeBinding.inflate(LayoutInflater.from(App.get()))
        return mBinding.root
    }

    /**
     * 广告标识
     */
    override fun getLogoView(): ImageView {
        return mBinding.adTipIv
    }

    /**
     * 展示标识
     */
    override fun getSecondTag(): String {
        return "异形图"
    }

    /**
     * 展示自渲染
     */
    override fun showNative(
        param: AdParam.Native?,
        adNativeBean: AdNativeBean?,
        container: ViewGroup?,
        nativeViewCallback: IBaseNativeViewListener?,
    ) {
        super.showNative(param, adNativeBean, container, nativeViewCallback)

        // 大图
        val adIv = mBinding.adIv
        // The remaining layout runs inside the image callback. dealParentWh and the close button
        // both depend on the value that callback passes in.
        requestImage(adIv, adNativeBean, nativeViewCallback) {
            dealParentWh(it)
            handleBottomBtn(getPlacementId(), adNativeBean, mBinding.bottomIv)
            dealClose()
        }
    }

}
