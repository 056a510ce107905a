/*
 * Lays out the normal-size interstitial native ad on top of BaseInsertView. getLayout must run
 * first, because it initialises the lateinit mBinding that every other member reads. showNative
 * passes the ad to the base class and then requests the main image. Once the image callback fires,
 * it sizes the parent, sets up the bottom button, fits the border view and places the close
 * button. In full-screen click mode the border view, not the image, is the extra click target.
 * dealClose is open so subclasses can change the close button's placement.
 */
package com.jalnoren.plugin.adbase.base

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.databinding.AdbaseCommonInterstitialNormalTypeBinding
import com.jalnoren.utils.BBCommonHelp
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

/**
 * 插屏原生广告正常大小
 */
abstract class BaseInsertNormalTypeView(private val bBaseAd: IBaseAd) : BaseInsertView(bBaseAd) {

    /**
     * Binding
     */
    protected lateinit var mBinding: AdbaseCommonInterstitialNormalTypeBinding

    /**
     * UI适配
     */
    override fun adapterUI(rootView: ViewGroup) {
        super.adapterUI(rootView)
        showLog("adapterUI")
    }

    override fun findView(rootView: ViewGroup) {
    }

    override fun getAdErrorId(): Int {
        // The error image and the placeholder image use the same drawable here.
        return R.drawable.adbase_pc_insert_default_bg
    }

    override fun getAdPlaceHoldId(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    /**
     * 点击区域集合
     */
    override fun getClickViewList(): MutableList<View> {
        return if (isFullScreenClick()) {
            // The bottom image is clickable in both modes. Full-screen mode adds the border view
            // around the image.
            mutableListOf(mBinding.borderView, mBinding.bottomIv)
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
        mBinding = AdbaseCommonInterstitialNormalTypeBinding.inflate(LayoutInflater.from(App.get()))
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
        return "常规"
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
        // 主图
        val adIv = mBinding.adIv
        requestImage(adIv, adNativeBean, nativeViewCallback) {
            dealParentWh(it)
            handleBottomBtn(getPlacementId(), adNativeBean, mBinding.bottomIv)
            // The border view is fitted with the same callback value as the parent, after the
            // parent's size is set.
            dealBorderView(mBinding.borderView, it)
            dealClose()
        }

    }

    /**
     * 处理关闭按钮
     */
    open fun dealClose() {
        // 处理关闭按钮
        val closeView = mBinding.closeView
        // This default draws a CLOSE_PARENT_VIEW_SIZE circle and passes a RectF whose right entry
        // is minus half that size. Overriding it changes only the close button's placement.
        dealCloseCircle(closeView, CLOSE_PARENT_VIEW_SIZE)
        BBCommonHelp.adapterViewForAutoLayout(closeView, 0f, 0f, RectF(0f, 0f, -CLOSE_PARENT_VIEW_SIZE / 2f, 0f))
    }

}
