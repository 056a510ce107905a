/*
 * Base for interstitial ad views that sizes the layout around the ad image. requestImage fetches
 * the bean's first image with Glide to read its intrinsic size, fits it through computeWHByRadio,
 * applies the result to the image view, passes it to succeedFun and then posts a delayed event
 * callback. Subclasses use that pair in the deal* hooks to size the border and the parent.
 * handleBottomBtn picks the bottom button image, and isFullScreenClick reads the placement config
 * according to whether the wrapped ad is a BInterstitial.
 */
package com.jalnoren.plugin.adbase.base

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalnoren.app.App
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.plugin.adbase.widget.InsertCloseView
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.UIUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadCallback
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 所有插屏广告的父类
 * @param bBaseAd IBaseAd 封装了广告sdk的实体类
 */
abstract class BaseInsertView(
    /**广告sdk统一封装的实体*/
    private var bBaseAd: IBaseAd?
) : BaseProjectRenderView() {

    /**插屏"关闭"按钮相关宽度*/
    val CLOSE_PARENT_VIEW_SIZE = 98f
    /**插屏"下载"按钮相关高度*/
    val BOTTOM_BUTTON_VIEW_HEIGHT = 160f
    /**
     * Multiplied by 3 for the border's corner radius in dealBorderView, so 14 gives a radius of
     * 42.
     */
    val BORDER_WIDTH = 14f

    /**
     * 不同插屏适配
     */
    override fun adapterUI(rootView: ViewGroup) {
        // CENTER_IN_PARENT only applies to RelativeLayout params, so other params are left alone;
        // reassigning them makes the view lay out again with the new rule.
        rootView.layoutParams?.takeIf {
            it is RelativeLayout.LayoutParams
        }?.let { params ->
            (params as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            rootView.layoutParams = params
        }
    }

    override fun getLogoRes(): Int {
        return R.drawable.adbase_insert_adtips
    }

    /**
     * 根据背景比例计算对应图大小
     */
    fun computeWHByRadio(
        isScreenVertical: Boolean,
        intrinsicWidth: Int,
        intrinsicHeight: Int,
    ): Pair<Int, Int> {
        var widthUnit = App.getPhoneConf().run {
            if (isScreenVertical) {
                this.widthUnit
            } else {
                this.heightUnit
            }
        }
        var heightUnit = App.getPhoneConf().run {
            if (isScreenVertical) {
                this.heightUnit
            } else {
                this.widthUnit
            }
        }
        showLog("onResourceReady 屏幕: ${widthUnit}*${heightUnit}")
        // The box is 90% x 36% of the screen in portrait and 68% x 70% in landscape; e.g. 1080 x
        // 1920 units in portrait give a 972 x 691 box.
        var ivMaxWithUnit = ((if (isScreenVertical) 0.90f else 0.68f) * widthUnit).toInt()
        var ivMaxHeightUnit = ((if (isScreenVertical) 0.36f else 0.70f) * heightUnit).toInt()
        //图片宽 大于等于 高
        if (intrinsicWidth >= intrinsicHeight) {
            //以宽度缩放，计算高度
            val widthFixHeight = ivMaxWithUnit * intrinsicHeight / intrinsicWidth
            // For example, a 972 x 691 box and a 1200 x 600 image give 972*600/1200 = 486, which
            // fits, so the result is 972 x 486; both intrinsic sizes must be positive, as they are
            // integer divisors.
            if (widthFixHeight > ivMaxHeightUnit) {
                //以高度缩放，计算宽度，
                ivMaxWithUnit = intrinsicWidth * ivMaxHeightUnit / intrinsicHeight
            } else {
                ivMaxHeightUnit = widthFixHeight
            }
        } else {
            //以高度缩放，计算宽度
            val heightFixWidth = intrinsicWidth * ivMaxHeightUnit / intrinsicHeight
            // For example, a 972 x 691 box and a 600 x 1200 image give 600*691/1200 = 345, which
            // fits, giving 345 x 691; a result that is too wide instead keeps the box width and
            // recomputes the height.
            if (heightFixWidth > ivMaxWithUnit) {
                ivMaxHeightUnit = intrinsicHeight * ivMaxWithUnit / intrinsicWidth
            } else {
                ivMaxWithUnit = heightFixWidth
            }
        }
        // widthUnit and heightUnit are reused here and now hold the fitted image size passed
        // through LayoutUtil.getUnitSize, not the screen size.
        widthUnit = LayoutUtil.getUnitSize(ivMaxWithUnit).toInt()
        heightUnit = LayoutUtil.getUnitSize(ivMaxHeightUnit).toInt()
        showLog("onResourceReady 计算图片最终: $widthUnit*$heightUnit")
        return Pair(widthUnit, heightUnit)
    }

    /**
     * Sizes borderView to the image pair plus unit2Px(27f) on each axis so the white rounded frame
     * encloses the image.
     */
    open fun dealBorderView(
        borderView: View,
        ivPair: Pair<Int, Int>,
    ) {
        //设置边框，并且显示
        ShapeBuilder.create()
            .stroke(15f, com.ralbetec.jalnoren.autolayout.R.color.white)
            .radius(3 * BORDER_WIDTH)
            .build(borderView)
        BBCommonHelp.adapterViewMarginPadding(
            borderView,
            (ivPair.first + LayoutUtil.unit2Px(27f)).toFloat(),
            (ivPair.second + LayoutUtil.unit2Px(27f)).toFloat()
        )
        borderView.visibility = View.VISIBLE
    }

    open fun dealCloseCircle(closeView: InsertCloseView, size: Float) {
        closeView.init(size)
    }

    /**
     * Sizes the ViewGroup holding rootView to the image pair plus CLOSE_PARENT_VIEW_SIZE on each
     * axis, with BOTTOM_BUTTON_VIEW_HEIGHT more on the height for the bottom button; does nothing
     * without such a parent.
     */
    open fun dealParentWh(
        ivPair: Pair<Int, Int>
    ) {
        //处理parent
        rootView.parent?.takeIf { it is ViewGroup }?.let {
            BBCommonHelp.adapterViewMarginPadding(
                it as View,
                (ivPair.first + LayoutUtil.unit2Px(CLOSE_PARENT_VIEW_SIZE)).toFloat(),
                (ivPair.second + LayoutUtil.unit2Px(CLOSE_PARENT_VIEW_SIZE)
                        + LayoutUtil.unit2Px(BOTTOM_BUTTON_VIEW_HEIGHT)).toFloat()
            )
        }
    }

    open fun handleBottomBtn(adType: Int, adNativeBean: AdNativeBean?, iv: ImageView) {
        val content = adNativeBean?.content
        if (TextUtils.equals(content?.invokeTypeCode, "NoOperate")) {
            //点击调用方式为无操作时，底部按钮不展示
            showLog("底部按钮，不展示")
            iv.visibility = View.GONE
        } else {
            BBCommonHelp.adapterViewForAutoLayout(iv, -2f, BOTTOM_BUTTON_VIEW_HEIGHT)
            // A bean from the OWN provider supplies its own btnPic, with null becoming empty;
            // other providers take the path from WeMediaHelper UI data.
            var showBottomBtnPath: String? =
                if (adNativeBean?.adProviderType?.index == AdProviderType.OWN.index) {
                    content?.btnPic ?: ""
                } else {
                    WeMediaHelper.getInstance().getUiData(
                        16,
                        "btnPath"
                    )
                }
            // Blank or null paths fall back to the bundled button drawable, but adType 16 hides
            // the button instead.
            if (showBottomBtnPath.isNullOrBlank()) {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                iv.setImageResource(R.drawable.adbase_pc_insert_bottom_btn)
                if (adType == 16) {
                    iv.visibility = View.GONE
                }
            } else {
                showLog("底部按钮，展示网络图片")
                iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // Paths under res/img/ are decoded from app assets; others load through
                // BBImageLoader with the bundled drawable as the error image.
                if (showBottomBtnPath.startsWith("res/img/")) {
                    iv.setImageBitmap(
                        BitmapUtil.getBitmapFromAssets(showBottomBtnPath)
                    )
                } else {
                    BBImageLoader.loadImage(
                        iv,
                        showBottomBtnPath,
                        ImageLoadConfig.Builder().apply {
                            setCropType(1)
                            setErrorResId(R.drawable.adbase_pc_insert_bottom_btn)
                        }.build(),
                        null
                    )
                }
            }
        }
    }

    fun requestImage(
        adView: ImageView,
        adNativeBean: AdNativeBean?,
        nativeViewCallback: IBaseNativeViewListener?,
        succeedFun: ((ivP: Pair<Int, Int>) -> Unit)?,
    ) {
        // Without a non-empty first image URL it returns at once, and neither succeedFun nor the
        // event callback fires.
        val url = adNativeBean?.content?.imgList?.takeIf {
            it.isNotEmpty()
        }?.get(0)?.takeIf {
            !TextUtils.isEmpty(it)
        } ?: return
        // SIZE_ORIGINAL makes Glide report the source's own size rather than the view's;
        // placeholder and error are applied only for non-zero ids from the subclass.
        val options = RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .apply {
                getAdPlaceHoldId().takeIf {
                    it != 0
                }?.let {
                    placeholder(it)
                }
                getAdErrorId().takeIf {
                    it != 0
                }?.let {
                    error(it)
                }
            }
        // This Glide load only measures the image; the same URL is then loaded into adView by
        // BBImageLoader for display.
        Glide.with(App.get()).load(url).apply(options)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?,
                ) {
                    showLog("onResourceReady 图片: ${resource.intrinsicWidth}*${resource.intrinsicHeight}")
                    val ivP = computeWHByRadio(
                        App.get().isScreenVertical,
                        resource.intrinsicWidth, resource.intrinsicHeight
                    )
                    // If rootView is null it stops here, before resizing adView or firing any
                    // callback.
                    rootView?.takeIf { it != null } ?: return
                    BBCommonHelp.adapterViewMarginPadding(
                        adView, ivP.first.toFloat(), ivP.second.toFloat()
                    )

                    //图片加载结束后回调尺寸，并延迟通知展示结束
                    fun end() {
                        // end runs after both success and failure of the display load, so
                        // succeedFun always gets the size and event 1 follows after a delay of
                        // 100.
                        succeedFun?.invoke(ivP)
                        UIUtil.postTaskDelay({
                            nativeViewCallback?.onEventCallBack(1)
                        }, 100)
                    }

                    BBImageLoader.loadImage(adView, url, object : ImageLoadCallback() {
                        override fun onLoadSuccess() {
                            end()
                        }

                        override fun onLoadFailed() {
                            end()
                        }
                    })
                }

                // Error drawables with a non-positive size, such as a color drawable reporting -1,
                // are skipped so computeWHByRadio never divides by zero.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    //测量失败时，有错误图则按错误图尺寸处理，否则仅通知展示结束
                    errorDrawable?.takeIf {
                        it.intrinsicWidth > 0 && it.intrinsicHeight > 0
                    }?.let {
                        onResourceReady(it, null)
                    } ?: UIUtil.postTaskDelay({
                        nativeViewCallback?.onEventCallBack(1)
                    }, 100)
                }
            })
    }

    /**
     * For a BInterstitial ad the placement's interstitialFullViewClick decides, and for any other
     * or null ad nativeFullScreenClick decides; both give false when the placement has no config.
     */
    open fun isFullScreenClick(): Boolean {
        val adConfigBean = AdBaseManager.getBPlacementConfig(getPlacementId())
        bBaseAd.takeIf {
            it is BInterstitial
        }?.run {
            return if (adConfigBean != null) {
                adConfigBean.interstitialFullViewClick
            } else false
        } ?: return if (adConfigBean != null) {
            adConfigBean.nativeFullScreenClick
        } else false
    }

    //<editor-fold desc="抽象类实现">
    /**1.加载中显示图*/
    open fun getAdPlaceHoldId(): Int = 0

    /**2.加载失败显示图*/
    open fun getAdErrorId(): Int = 0
    //</editor-fold desc="抽象类实现">
}
