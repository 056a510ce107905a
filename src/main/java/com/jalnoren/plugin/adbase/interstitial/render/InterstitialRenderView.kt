/*
 * Builds a native-ad interstitial by mapping one fixed layout's view ids onto the slots that
 * BaseProjectRenderView asks for: icon, title, body, advertiser, call-to-action, image, close
 * button and media container. In showNative the base class binds the ad first. Then, for
 * non-INMOBI ads whose content has no video, this class shows the main image and loads both images
 * itself. A click sets mHasClickAd through onClick, and the next onResume uses that flag to finish
 * the host activity.
 */
package com.jalnoren.plugin.adbase.interstitial.render

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseProjectRenderView
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugin.adbase.utils.AdBaseImageUtils
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

/**
 * 插屏渲染类
 */
class InterstitialRenderView : BaseProjectRenderView() {

    override fun getLayoutRes(): Int {
        return R.layout.adbase_native_interstitial_render_view
    }

    override fun getPlacementId(): Int {
        // Fixed placement id 21, the same number the self-media renderer passes to
        // AdBaseManager.getBPlacementConfig.
        return 21
    }

    override fun getTag(): String {
        return InterstitialHelp.getTag()
    }

    override fun getSecondTag(): String {
        return "第三方广告"
    }

    override fun getIconView(): ImageView? {
        return rootView?.findViewById(R.id.ad_app_icon)
    }

    override fun getTitleView(): TextView? {
        return rootView?.findViewById(R.id.ad_headline)
    }

    override fun getDescView(): TextView? {
        return rootView?.findViewById(R.id.ad_body)
    }

    override fun getSourceView(): TextView? {
        return rootView?.findViewById(R.id.ad_advertiser)
    }

    override fun getCreativeView(): View? {
        // Unlike the nullable lookups above, this uses !!, so it throws if called before the root
        // view exists.
        return rootView!!.findViewById(R.id.ad_call_to_action)
    }

    override fun getLogoView(): ImageView? {
        // This layout has no logo slot, so null is returned.
        return null
    }

    override fun getImageViewList(): List<ImageView> {
        // Returns a one-element list with the main ad image; throws if rootView or iv_ad is
        // missing.
        val imageView = rootView!!.findViewById<ImageView>(R.id.iv_ad)!!
        return ArrayList<ImageView>().apply { add(imageView) }
    }

    override fun getCloseViewList(): List<View> {
        // Throws through !! if the root view or iv_close is absent.
        return mutableListOf(rootView?.findViewById<View>(R.id.iv_close)!!)
    }

    override fun getVideoLayout(): ViewGroup? {
        return rootView?.findViewById(R.id.ad_media)
    }

    override fun findView(rootView: ViewGroup) {
    }

    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView)
    }

    override fun adapterUI(rootView: ViewGroup) {
        showLog("adapterUI")
    }

    override fun showNative(
        param: AdParam.Native?,
        adNativeBean: AdNativeBean,
        container: ViewGroup?,
        callback: IBaseNativeViewListener?
    ) {
        super.showNative(param, adNativeBean, container, callback)
        val adNativeBeanContent = adNativeBean.content
        val adProviderType = adNativeBean.adProviderType
        // The image branch runs only when the provider is not INMOBI, content is non-null and
        // isHasVideo is false. For example, a static non-INMOBI ad has its imgList loaded into
        // iv_ad and its single icon wrapped in a one-element list for ad_app_icon.
        if (adProviderType != AdProviderType.INMOBI && adNativeBeanContent != null && !adNativeBeanContent.isHasVideo) {
            val ivAd = rootView?.findViewById<ImageView>(R.id.iv_ad)
            val ivImageLogo = rootView?.findViewById<ImageView>(R.id.ad_app_icon)
            if (ivAd != null) {
                // iv_ad is made visible only in this branch.
                ivAd.visibility = View.VISIBLE
                AdBaseImageUtils.loadThirdImage(ivAd, adNativeBeanContent.imgList, callback)
            }
            if (ivImageLogo != null) {
                AdBaseImageUtils.loadThirdImage(ivImageLogo, listOf(adNativeBeanContent.icon), callback)
            }
        }
    }

    override fun onResume(activity: Activity?) {
        // The first resume after a click resets the flag and finishes the activity once, so later
        // resumes do nothing.
        if (mHasClickAd) {
            mHasClickAd = false
            activity?.finish()
        }
    }

    override fun onPause(activity: Activity?) {

    }

    override fun onClick() {
        mHasClickAd = true
    }

}
