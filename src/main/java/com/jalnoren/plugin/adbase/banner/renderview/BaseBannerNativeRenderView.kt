/*
 * Serves as the base for banner native templates, supplying icon sizing limits, icon width
 * adjustment and a tagged log helper on top of BaseNativeView.
 */
package com.jalnoren.plugin.adbase.banner.renderview

import android.graphics.Bitmap
import android.widget.ImageView
import com.jalnoren.base.ConstTag
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * Desc: 横幅广告样式
 */
internal abstract class BaseBannerNativeRenderView : BaseNativeView() {

    open var iconMaxWidth = 156
    open var iconMaxHeight = 117

    /**
     * 调整icon宽度
     */
    protected fun fixIconBitmap(iv: ImageView?, resource: Bitmap) {
        iv ?: return
        //调整icon宽度
        val realHeight = LayoutUtil.getUnitSize(iconMaxHeight.toFloat())
        val realWidth = resource.width * 1.0f / resource.height * realHeight
        iv.layoutParams.width = realWidth.toInt()
    }

    /**
     * 展示Log统一封装
     */
    protected fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, "banner")
    }

}
