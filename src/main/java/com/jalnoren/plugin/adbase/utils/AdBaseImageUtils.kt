/*
 * Loads ad images into ImageViews and, for third-party ads, refits a downloaded bitmap to the
 * view's measured size. The loadThirdImage overloads reduce a URL list to its first entry and end
 * in the URL variant. That variant shows the default drawable, fetches a bitmap through
 * ImageLoaderManager, then reads the view size inside iv.post before calling adapterImage; each
 * failure there shows the default drawable and reports code 50004 to the optional callback.
 * loadOwnAdImage reads res/img/ paths from assets and hands other URLs to the image loader.
 * adapterImage scales the bitmap and, when it misses the target shape by more than 10%, centres it
 * on a target-sized canvas via createHasBlurBgBitmap.
 */
package com.jalnoren.plugin.adbase.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.widget.ImageView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.UriUtils
import com.ralbetec.jalnoren.ad.core.CoreErrorCode
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

/**
 * Description：广告图片相关工具类（业务处理）
 */
object AdBaseImageUtils {

    /**
     * Prefix that showLog joins to every message, so this utility's lines can be filtered together
     * in the debug log.
     */
    private const val TAG = "image_adapter_tag"

    /**
     * Builds the final image as a new RGB_565 bitmap of exactly targetWidth by targetHeight, with
     * frontBitmap drawn once at (contentPaddingLeft, contentPaddingTop); adapterImage sets only
     * one of the two offsets, so the image is centred along one axis and the area beside it is not
     * drawn on here.
     */
    private fun createHasBlurBgBitmap(
        targetWidth: Int,
        targetHeight: Int,
        frontBitmap: Bitmap,
        contentPaddingLeft: Float,
        contentPaddingTop: Float
    ): Bitmap {
        //这个存放背景模糊图层多框的图,最终显示的图由除模糊之外的图加上模糊之后的图组成
        val hasBlurBgBitmap: Bitmap =
            Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565)

        val canvas = Canvas(hasBlurBgBitmap)

        canvas.save()

        //将原图填充到模糊之后的图上（收缩后的原图）
        canvas.drawBitmap(frontBitmap, contentPaddingLeft, contentPaddingTop, null)

        canvas.restore()

        return hasBlurBgBitmap
    }

    /**
     * 图片适配处理
     * @param targetWidth       图片适配宽度
     * @param targetHeight      图片适配高度
     * @param bitmap            原图
     * return bitmap 最终适配图
     */
    fun adapterImage(
        bitmap: Bitmap,
        targetWidth: Int,
        targetHeight: Int
    ): Bitmap {

        // Cleared in the branches where the scaled image is within 10% of the target, so the
        // scaled bitmap is returned as is, without the extra canvas.
        var hasBlurBg = true

        var contentPaddingLeft = 0f
        var contentPaddingTop = 0f

        var tempBitmap: Bitmap
        val originalBitmapWidth = bitmap.width

        var tempBitmapWidth = originalBitmapWidth
        val originalBitmapHeight = bitmap.height
        var tempBitmapHeight = originalBitmapHeight
        // Height after scaling to the target width, in integer arithmetic, so the original width
        // must be non-zero; e.g. a 100x200 bitmap for a 300x300 target gives 200*300/100 = 600.
        tempBitmapHeight = tempBitmapHeight * targetWidth / tempBitmapWidth

        //竖排过大
        //diffHeight 类型为Int，diffHeightPercent 为float，targetHeight也为int
        //Int/Int得不到小数，必须这么写
        val diffHeight: Int = tempBitmapHeight - targetHeight
        // Relative overflow of that height, computed as float: in the example (600-300)/300 = 1.0;
        // a negative value means the width-fitted image is shorter than the target.
        val diffHeightPercent = 1f * diffHeight / targetHeight

        showLog("targetWidth：$targetWidth")
        showLog("targetHeight：$targetHeight")
        showLog("tempBitmapHeight：$tempBitmapHeight")
        showLog("diffHeight：$diffHeight")

        showLog("diffHeightPercent：$diffHeightPercent")

        // More than 10% too tall: fit the height instead and centre horizontally; in the example
        // the width becomes 100*300/200 = 150 and contentPaddingLeft (300-150)/2 = 75.
        if (diffHeightPercent > 0.1) {
            //竖排过大（大于10%）

            //高度按照目标高度
            tempBitmapHeight = targetHeight
            tempBitmapWidth = originalBitmapWidth * tempBitmapHeight / originalBitmapHeight

            contentPaddingLeft = (targetWidth - tempBitmapWidth) / 2.toFloat()

        } else if (diffHeightPercent >= 0.0 && diffHeightPercent <= 0.1) {
            //竖排过大（不超过10%），宽度按照目标宽度
            tempBitmapWidth = targetWidth
            // Too tall by at most 10%: keep the width-fitted size, so the image may be up to 10%
            // taller than the target, with no padding.
            hasBlurBg = false
        } else if (diffHeightPercent < 0f && Math.abs(diffHeightPercent) <= 0.1) {
            //竖排过小（小于10%）

            //高度按照目标高度
            tempBitmapHeight = targetHeight
            tempBitmapWidth = originalBitmapWidth * tempBitmapHeight / originalBitmapHeight
            // Too short by at most 10%: fitting the height makes the width slightly exceed
            // targetWidth, and no canvas is added.
            hasBlurBg = false
        } else if (diffHeightPercent < 0f && Math.abs(diffHeightPercent) > 0.1) {
            //竖排过小（大于10%）

            tempBitmapWidth = targetWidth

            // Too short by more than 10%: keep the width-fitted height and centre vertically; e.g.
            // a 300x150 bitmap for 300x300 stays 300x150, percent -0.5, contentPaddingTop
            // (300-150)/2 = 75.
            contentPaddingTop = (targetHeight - tempBitmapHeight) / 2.toFloat()
        } else {
            // Reached only when none of the comparisons above hold, such as a NaN percentage from
            // a zero targetHeight with a zero difference; the width-fitted size is used unchanged.
            tempBitmapWidth = targetWidth
            hasBlurBg = false
        }

        //原图缩放
        tempBitmap = BitmapUtil.scale(
            bitmap, tempBitmapWidth.toInt(),
            tempBitmapHeight.toInt(), false
        )

        // Only the two over-10% branches leave this true, each setting one padding, so the result
        // here is targetWidth by targetHeight.
        if (hasBlurBg) {
            //将原图填充到模糊之后的图上（收缩后的原图）
            tempBitmap = createHasBlurBgBitmap(
                targetWidth, targetHeight, tempBitmap,
                contentPaddingLeft, contentPaddingTop
            )
        }

        showLog("最终 tempBitmapWidth：$tempBitmapWidth")
        showLog("最终 tempBitmapHeight：$tempBitmapHeight")
        showLog("最终 contentLeft：$contentPaddingLeft")
        showLog("最终 contentTop：$contentPaddingTop")

        return tempBitmap
    }

    /**@param   :iv              ImageView
     * @param   : imageList:         url列表
     * @param   : nativeViewCallback 三方广告回调接口
     */

    fun loadThirdImage(
        iv: ImageView,
        imageList: List<String>?,
        nativeViewCallback: IBaseNativeViewListener?
    ) {
        // Passes only the first URL, or null for a null or empty list, to the URL overload, which
        // handles the empty case itself.
        loadThirdImage(
            iv,
            imageList?.firstOrNull(),
            R.mipmap.adbase_defalut_bg,
            nativeViewCallback
        )
    }

    /**
     * 加载四方广告图片（使用默认图片）
     *
     * @param iv
     * @param imageList
     */
    fun loadOwnAdImage(iv: ImageView, imageList: List<String>?) {
        loadOwnAdImage(iv, imageList, R.mipmap.adbase_defalut_bg)
    }

    /**
     * @param   : iv              ImageView
     * @param   : imageList:         url列表
     * @param   : defaultDrawableId  默认图片
     * @param   : nativeViewCallback 三方广告回调接口
     */
    fun loadThirdImage(
        iv: ImageView, imageList: List<String>?,
        defaultDrawableId: Int,
        nativeViewCallback: IBaseNativeViewListener?
    ) {
        // Checked here so an empty list reports the failure before imageList.get(0) would be
        // reached.
        if (CollectionUtil.isEmpty(imageList)) {
            iv.setImageResource(defaultDrawableId)
            nativeViewCallback?.onAdRenderFail(50004,
                CoreErrorCode.getErrorMessage(50004, "图片地址为空") )
            return
        }
        loadThirdImage(iv, imageList?.get(0), defaultDrawableId, nativeViewCallback)
    }

    /**
     * 显示日志
     */
    fun showLog(msg: String) {
        BBLogUtil.d("$TAG, $msg")
    }

    /**
     *
     * @param   : iv               ImageView
     * @param   : imageList        图片地址
     * @param   : defaultDrawableId  默认图片
     */
    fun loadOwnAdImage(
        iv: ImageView,
        imageList: List<String>?,
        defaultDrawableId: Int
    ) {
        //设置控件拉升
        iv.scaleType = ImageView.ScaleType.FIT_XY
        // Unlike loadThirdImage, an empty list only shows the default drawable and reports no
        // failure.
        if (CollectionUtil.isEmpty(imageList)) {
            iv.setImageResource(defaultDrawableId)
            return
        }
        // Only the first URL is used; paths under res/img/ are decoded from assets in this call
        // instead of going through the image loader.
        val url: String? = imageList?.get(0)
        //assets内的图片需要特殊处理
        if (url!!.startsWith("res/img/")) {
            iv.setImageBitmap(
                BitmapUtil.getBitmapFromAssets(url)
            )
        } else {
            // The default drawable serves as both placeholder and error image; a path ending in
            // gif is requested as an animated GIF, any other as a static bitmap.
            val builder = ImageLoadConfig.Builder()
                .setPlaceHolderResId(defaultDrawableId) //占位图
                .setErrorResId(defaultDrawableId)
            //判断是否为gif
            if (UriUtils.isPathEndWithGif(url)) {
                builder.setAsGif(true)
            } else {
                builder.setAsBitmap(true)
            }

            ImageLoaderManager.getInstance().loadImage(
                iv, url, builder.build()
            )
        }
    }

    /**
     *
     * @param   : iv               ImageView
     * @param   : url              图片地址
     * @param   : defaultDrawableId  默认图片
     * @param   : nativeViewCallback 三方广告回调接口
     */
    fun loadThirdImage(
        iv: ImageView, url: String?, defaultDrawableId: Int,
        nativeViewCallback: IBaseNativeViewListener?
    ) {
        iv.scaleType = ImageView.ScaleType.FIT_XY
        // A null or empty URL shows the default and reports 50004, the same code used for each
        // failure in this method, with only the message differing.
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(defaultDrawableId)
            nativeViewCallback?.onAdRenderFail(50004,
                CoreErrorCode.getErrorMessage(50004, "图片地址为空"))
            return
        }

        // Shown while the download runs, so the view displays the default until the bitmap arrives
        // or loading fails.
        iv.setImageResource(defaultDrawableId)

        ImageLoaderManager.getInstance().loadBitmap(
            iv.context,
            url, object : BitmapLoaderListener {
                override fun onSuccess(bitmap: Bitmap?) {
                    if (bitmap == null) {
                        iv.setImageResource(defaultDrawableId)
                        nativeViewCallback?.onAdRenderFail(
                            50004,
                            CoreErrorCode.getErrorMessage(50004, "图片bitmap为空")
                        )
                        return
                    }
                    // The size is read in a runnable posted to the view, on the UI thread, instead
                    // of right away inside the loader callback.
                    iv.post {

                        //获取控件宽高
                        val width = iv.width
                        val height = iv.height

                        // With a known size the bitmap is refitted to exactly that size by
                        // adapterImage and shown unscaled with CENTER; with a zero side the raw
                        // bitmap is cropped to fill the view instead.
                        if (width != 0 && height != 0) {
                            iv.scaleType = ImageView.ScaleType.CENTER
                            // 图片适配
                            iv.setImageBitmap(adapterImage(bitmap, iv.width, iv.height))

                        } else {

                            showLog(
                                "图片控件的宽或者高为0，iv.width = "
                                        + width + ", iv.height = "
                                        + height
                            )

                            iv.scaleType = ImageView.ScaleType.CENTER_CROP
                            iv.setImageBitmap(bitmap)
                        }
                    }

                }

                override fun onError() {
                    iv.setImageResource(defaultDrawableId)
                    nativeViewCallback?.onAdRenderFail(
                        50004,
                        CoreErrorCode.getErrorMessage(50004,"图片加载失败")
                    )
                }
            })
    }
}
