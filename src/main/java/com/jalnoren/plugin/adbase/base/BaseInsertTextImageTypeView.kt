/*
 * Renders the text-above-image interstitial native ad. Unlike the other insert views, showNative
 * does all its work right after the base call, with no image callback. It sizes the close circle,
 * shows or hides the title and moves bgView to match, and fills or shifts the description. It then
 * sets up the bottom button, starts the image load and reports event code 1. Each step reads the
 * lateinit mBinding, so getLayout must have run first. The image is loaded straight through
 * BBImageLoader with this class's error and placeholder drawable.
 */
package com.jalnoren.plugin.adbase.base

import android.graphics.RectF
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.databinding.AdbaseCommonInterstitialTextImageTypeBinding
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

/**
 * 插屏文字加图片广告
 */
abstract class BaseInsertTextImageTypeView(private val bBaseAd: IBaseAd) : BaseInsertView(bBaseAd) {

    /**
     * Binding
     */
    protected lateinit var mBinding: AdbaseCommonInterstitialTextImageTypeBinding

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
        return R.drawable.adbase_pc_insert_default_bg
    }

    override fun getAdPlaceHoldId(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    /**
     * 点击区域集合
     */
    override fun getClickViewList(): MutableList<View> {
        // In full-screen mode the main image becomes clickable as well as the bottom view.
        return if (isFullScreenClick()) {
            mutableListOf(mBinding.adIv, mBinding.bottomView)
        } else {
            mutableListOf(mBinding.bottomView)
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
        mBinding = AdbaseCommonInterstitialTextImageTypeBinding.inflate(LayoutInflater.from(App.get()))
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
        return "上文下图"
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

        // 数据
        val entity = adNativeBean?.getContent()

        // 关闭按钮
        dealCloseCircle(mBinding.closeView, 102f)

        // 处理标题
        if (entity != null && !entity.getTitle().isNullOrEmpty()) {
            // A non-empty title shows titleView and gives bgView a RectF with a top of 38f.
            // Otherwise titleView is GONE and bgView gets all zeros, so the image offset depends
            // only on whether a title exists.
            mBinding.titleTv.setText(entity.getTitle())
            mBinding.titleView.visibility = View.VISIBLE
            // 调整图片具体位置
            BBCommonHelp.adapterViewForAutoLayout(mBinding.bgView, 0f, 0f, RectF(0f, 38f, 0f, 0f))
        } else {
            mBinding.titleView.visibility = View.GONE
            // 调整图片具体位置
            BBCommonHelp.adapterViewForAutoLayout(mBinding.bgView, 0f, 0f, RectF(0f, 0f, 0f, 0f))
        }

        // 描述
        if (entity != null && !entity.getDescription().isNullOrEmpty()) {
            // When there is no description, desTv's text is left unset and the view is passed 0f
            // and 21f instead. It is not hidden.
            mBinding.desTv.setText(entity.getDescription())
        } else {
            BBCommonHelp.adapterViewForAutoLayout(mBinding.desTv, 0f, 21f)
        }

        // 处理底部图或者文字按钮
        dealBtn(adNativeBean)

        // 处理广告图
        dealAd(adNativeBean, nativeViewCallback)

        // 通知回调
        nativeViewCallback?.onEventCallBack(1)
    }

    /**
     * 处理按钮
     */
    private fun dealBtn(adNativeBean: AdNativeBean?) {
        val entity = adNativeBean?.getContent()
        // TextUtils.equals accepts null, so a missing entity or type code does not match and the
        // button is shown. A type code of "NoOperate" hides bottomView and returns before any text
        // is set.
        if (TextUtils.equals(entity?.getInvokeTypeCode(), "NoOperate")) {
            showLog("底部按钮，不展示")
            mBinding.bottomView.visibility = View.GONE
            return
        } else {
            mBinding.bottomView.visibility = View.VISIBLE
        }
        // The R.string.learn_more text is used when the entity or its button text is null, or when
        // that text is empty.
        mBinding.bottomTv.setText(entity?.getBtnText()?.takeIf { it.isNotEmpty() } ?: UIUtil.getString(R.string.learn_more))
    }

    /**
     * 处理广告图
     */
    private fun dealAd(adNativeBean: AdNativeBean?, nativeViewCallback: IBaseNativeViewListener?) {
        // 大图
        val img = adNativeBean?.getContent()?.getImgList()
        // Only the first image is used. A null or empty list, or an empty first entry, leaves adIv
        // untouched with no placeholder set.
        if (img.isNullOrEmpty() || TextUtils.isEmpty(img[0])) return
        // 加载图片
        val config = ImageLoadConfig.Builder()
            .setErrorResId(getAdErrorId())
            .setPlaceHolderResId(getAdPlaceHoldId())
            .setCropType(1)
            .build()
        BBImageLoader.loadImage(mBinding.adIv, img[0], config)
    }

}
