/*
 * Renders the "A" banner ad template by binding the child views of the inflated layout and then
 * choosing one display path. The paths are a large image when the first imgList entry is
 * non-empty, otherwise an icon when an icon URL exists, otherwise text only. Large images load
 * asynchronously: webp through BBImageLoader, gif through ImageLoaderManager with a gif config,
 * and anything else as a Bitmap. A non-OWN provider's Bitmap is shown large only at exactly 6:1,
 * and any other shape becomes an icon with text. Load failures report onAdRenderFail and fall back
 * through handleLoadFail to the icon, then to text.
 */
package com.jalnoren.plugin.adbase.banner.renderview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.banner.BannerManager
import com.jalnoren.utils.ActivityUtil
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.CoreErrorCode
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * @desc 横幅广告－A模版
 */
internal class BannerANativeRenderView(private var mActivityName: String) : BaseBannerNativeRenderView() {

    private var parentRl: View? = null
    internal var bigImageIv: ImageView? = null
    private var iconIv: ImageView? = null
    private var titleTv: TextView? = null
    private var desTv: TextView? = null
    private var adTipIv: ImageView? = null
    private var closeIv: ImageView? = null

    var mBAdInfo: BAdInfo? = null

    override fun getLayoutRes(): Int = R.layout.adbase_banner_a

    override fun getVideoLayout(): ViewGroup? = null

    /**
     * This template fills the icon, title and description itself in setImage, so these overrides
     * return null.
     */
    override fun getImageViewList(): List<ImageView>? = null

    override fun getIconView(): ImageView? = null

    override fun getTitleView(): TextView? = null

    override fun getDescView(): TextView? = null

    override fun getDislikeView(): ImageView? = null

    override fun getLogoRes(): Int = R.drawable.adbase_insert_adtips

    override fun getLogoView(): ImageView? = adTipIv

    override fun setViews(
        context: Context?,
        adNativeBean: AdNativeBean?,
        param: AdParam.Native,
        nativeViewCallback: IBaseNativeViewListener?
    ) {
        // The super call must run first, because every findViewById below reads rootView.
        super.setViews(context, adNativeBean, param, nativeViewCallback)
        parentRl = rootView.findViewById(R.id.parentRl)
        bigImageIv = rootView.findViewById(R.id.bigImageIv)
        iconIv = rootView.findViewById(R.id.iconIv)
        titleTv = rootView.findViewById(R.id.titleTv)
        desTv = rootView.findViewById(R.id.desTv)
        adTipIv = rootView.findViewById(R.id.adTipIv)
        closeIv = rootView.findViewById(R.id.closeIv)
        BBAnimatorUtil.clickAnimation(parentRl)
        setImage(adNativeBean, nativeViewCallback)
        setLogo(adNativeBean)
        //根据BPlacementConfig判断是否显示关闭按钮
        setClose()
    }


    /**
     * Only parentRl is registered as clickable, and it is looked up again from rootView rather
     * than taken from the field.
     */
    override fun getClickViewList(): List<View> {
        val clickViewList = ArrayList<View>()
        val parentRl = rootView.findViewById<View>(R.id.parentRl)
        clickViewList.add(parentRl)
        return clickViewList
    }

    private fun setClose() {
        //根据BPlacementConfig判断是否显示关闭按钮
        var isShow = true
        // When no config comes back, isShow stays true and the close button is shown.
        val bPlacementConfig = AdBaseManager.getBPlacementConfig(17)
        if (bPlacementConfig != null) {
            isShow = bPlacementConfig.bannerShowCloseButton
        }
        if (isShow) {
            closeIv?.visibility = View.VISIBLE
        } else {
            closeIv?.visibility = View.GONE
        }
        closeIv?.setOnClickListener {
            // Rapid repeat taps are ignored so removeBanner runs once per deliberate tap.
            if (ClickUtils.isFastDoubleClick(it)) return@setOnClickListener
            BannerManager.removeBanner(mActivityName)
        }
    }

    private fun setImage(
        adNativeBean: AdNativeBean?,
        nativeViewCallback: IBaseNativeViewListener?
    ) {
        // All four content views start hidden, so each render path makes visible only what it
        // fills, and a failing path leaves nothing half shown.
        bigImageIv?.visibility = View.GONE
        iconIv?.visibility = View.GONE
        titleTv?.visibility = View.GONE
        desTv?.visibility = View.GONE
        val mAdNativeInfo = adNativeBean?.content
        val imgList = mAdNativeInfo?.imgList
        // A null or empty imgList yields "", which sends control to the icon or text branch.
        val url = if (CollectionUtil.isEmpty(imgList)) {
            ""
        } else {
            imgList?.get(0)
        }
        if (!TextUtils.isEmpty(url)) {//有大图
            // The provider is matched by comparing index values, and a null provider type counts
            // as not OWN.
            val isOwnType = adNativeBean != null && adNativeBean.adProviderType?.index == AdProviderType.OWN.index
            renderBigImage(mAdNativeInfo, url, isOwnType, nativeViewCallback)
        } else {
            if (!TextUtils.isEmpty(mAdNativeInfo?.icon)) {
                renderIcon(mAdNativeInfo, mAdNativeInfo?.icon, nativeViewCallback)
            } else {
                renderText(mAdNativeInfo)
            }
        }
    }

    /**
     * The url is checked for emptiness here as well, and in that case only the failure callback
     * fires, with no icon or text fallback.
     */
    private fun renderBigImage(
        adNativeContentBean: AdNativeContentBean?,
        imageUrl: String?,
        isOwnType: Boolean,
        nativeViewCallback: IBaseNativeViewListener?
    ) {
        // 判断context是否已经销毁
        val context = bigImageIv?.context ?: return
        if (context is Activity) {
            if (ActivityUtil.isDestroy(context)) return
        }
        if (TextUtils.isEmpty(imageUrl)) {
            nativeViewCallback?.onAdRenderFail(
                50004,
                CoreErrorCode.getErrorMessage(50004, "图片地址为空")
            )
            return
        }
        //判断url是否是webp图片
        if (imageUrl?.endsWith(".webp") == true) {
            bigImageIv?.visibility = View.VISIBLE
            // webp and gif are loaded straight into bigImageIv, which is made visible before
            // loading and hidden again on error; the 6:1 check below applies only to the Bitmap
            // path.
            BBImageLoader.loadImage(bigImageIv, imageUrl, object : ImageLoaderListener {
                override fun onSuccess() {}
                override fun onError() {
                    bigImageIv?.visibility = View.GONE
                    nativeViewCallback?.onAdRenderFail(
                        50004,
                        CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                    )
                    handleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                }
            })
            return
        }
        //判断url是否是gif图片
        if (imageUrl?.endsWith(".gif") == true) {
            bigImageIv?.visibility = View.VISIBLE
            val builder = ImageLoadConfig.Builder()
            builder.setAsGif(true)
            ImageLoaderManager.getInstance()
                .loadImage(bigImageIv, imageUrl, builder.build(), object : ImageLoaderListener {
                    override fun onSuccess() {}
                    override fun onError() {
                        bigImageIv?.visibility = View.GONE
                        nativeViewCallback?.onAdRenderFail(
                            50004,
                            CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                        )
                        handleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                    }
                })
            return
        }
        // The Bitmap is decoded first so its aspect ratio can be checked before anything is shown.
        ImageLoaderManager.getInstance().loadBitmap(rootView?.context, imageUrl, object : BitmapLoaderListener {
            override fun onSuccess(bitmap: Bitmap?) {
                // 直接展示大图
                if (isOwnType) {
                    if (bitmap == null) {
                        handleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                        return
                    }
                    bigImageIv?.visibility = View.VISIBLE
                    bigImageIv?.setImageBitmap(bitmap)
                } else {
                    if (bitmap == null) {
                        nativeViewCallback?.onAdRenderFail(
                            50004,
                            CoreErrorCode.getErrorMessage(50004, "图片Bitmap为空")
                        )
                        handleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                        return
                    }
                    // 判断是否是6:1
                    val ratio = bitmap.width.toFloat() / bitmap.height
                    // The float comparison is exact: 1200x200 gives 6.0 and is shown large, while
                    // 1200x201 gives about 5.97 and is shown as an icon plus text.
                    if (ratio != 6f) {
                        //展示icon、title、desc
                        renderIconBitmap(bitmap)
                        renderText(adNativeContentBean)
                    } else {
                        //展示大图
                        bigImageIv?.visibility = View.VISIBLE
                        bigImageIv?.setImageBitmap(bitmap)
                    }
                }
            }

            override fun onError() {
                nativeViewCallback?.onAdRenderFail(
                    50004,
                    CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                )
                handleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
            }
        })
    }

    /**
     * Fallback order is icon first, then text. The view argument is always this instance at every
     * call site.
     */
    private fun handleLoadFail(
        data: AdNativeContentBean?,
        view: BannerANativeRenderView,
        nativeViewCallback: IBaseNativeViewListener?
    ) {
        if (!TextUtils.isEmpty(data?.icon)) {
            view.renderIcon(data, data?.icon, nativeViewCallback)
        } else {
            view.renderText(data)
        }
    }

    private fun renderIcon(
        adNativeContentBean: AdNativeContentBean?,
        iconUrl: String?,
        nativeViewCallback: IBaseNativeViewListener?
    ) {
        // 判断context是否已经销毁
        val context = rootView?.context ?: return
        if (context is Activity) {
            if (ActivityUtil.isDestroy(context)) return
        }
        ImageLoaderManager.getInstance().loadBitmap(rootView?.context, iconUrl, object : BitmapLoaderListener {
            override fun onSuccess(bitmap: Bitmap?) {
                // A null Bitmap leaves the icon hidden, but the text is still rendered.
                renderIconBitmap(bitmap)
                renderText(adNativeContentBean)
            }

            override fun onError() {
                nativeViewCallback?.onAdRenderFail(
                    50004,
                    CoreErrorCode.getErrorMessage(50004, "图片加载失败")
                )
                // On icon failure, the failure is reported and the banner degrades to text only.
                renderText(adNativeContentBean)
            }
        })
    }

    /**
     * The icon width is adjusted before the icon is shown, so it never appears at its layout
     * default width.
     */
    fun renderIconBitmap(bitmap: Bitmap?) {
        if (bitmap == null) return
        //调整icon宽度
        fixIconBitmap(iconIv, bitmap)
        iconIv?.visibility = View.VISIBLE
        iconIv?.setImageBitmap(bitmap)
    }

    /**
     * Each field is shown only when non-empty, so with both empty the banner shows no content
     * views.
     */
    fun renderText(adNativeContentBean: AdNativeContentBean?) {
        if (!TextUtils.isEmpty(adNativeContentBean?.title)) {
            titleTv?.text = adNativeContentBean?.title
            titleTv?.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(adNativeContentBean?.description)) {
            desTv?.text = adNativeContentBean?.description
            desTv?.visibility = View.VISIBLE
        }
    }

    private fun setLogo(adNativeBean: AdNativeBean?) {
        // The ad tip view is resized only when an ad bean exists.
        adNativeBean ?: return
        LayoutUtil.adapterView4RL(adTipIv, 108f, 39f, 0f, 0f, 15f, 15f)
    }
}
