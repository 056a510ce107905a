/*
 * Close button for interstitial ads, built on a relative layout whose children come from an
 * inflated binding. Construction only inflates the children. The owner must call init(size) to
 * size them and draw the round background. show and hide toggle visibility, and isShow reports it.
 * Each of these logs only when BBHelper reports a debug build.
 */
package com.jalnoren.plugin.adbase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.databinding.AdbaseInsertCloseBinding
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.BBHelper
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * 插屏广告关闭按钮
 *
 * @param mContext Context
 * @param mAttrs AttributeSet?
 * @param mDefStyleAttr Int
 */
class InsertCloseView @JvmOverloads constructor(
        private val mContext: Context,
        private val mAttrs: AttributeSet? = null,
        private val mDefStyleAttr: Int = 0
) : AutoRelativeLayout(mContext, mAttrs, mDefStyleAttr) {

    private val TAG = "InsertCloseView"
    /**
     * Inflated with attachToRoot true, so the children are added during construction. This
     * property is declared before the init block, so it is ready when that block runs.
     */
    private val mBind = AdbaseInsertCloseBinding.inflate(LayoutInflater.from(mContext), this, true)

    private fun showLog(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, msg)
        }
    }

    init {
        // Clipping is turned off so children can draw beyond this view's bounds.
        clipChildren = false
        clipToPadding = false
        init(mContext, mAttrs)
    }

    /**
     * 自动布局设置
     *
     * @param size Float
     */
    fun init(size: Float) {
        // The container is size by size, and the icon is half of that. For example, size 80 gives
        // a 40 by 40 icon and a background radius of 40.
        BBCommonHelp.adapterViewForAutoLayout(mBind.closeRl, size, size)
        BBCommonHelp.adapterViewForAutoLayout(mBind.closeIv, size / 2f, size / 2f)
        //关闭按钮背景样式
        ShapeBuilder.create()
                .solid(com.ralbetec.jalnoren.autolayout.R.color.white)
                .stroke(6f, R.color.adbase_common_insert_close_stroke)
                .radius(size / 2f)
                .build(mBind.bgView)
    }

    /**
     * 其他初始化操作
     *
     * @param context Context
     * @param attrs AttributeSet?
     */
    override fun init(context: Context, attrs: AttributeSet?) {}

    /**
     * 隐藏
     *
     */
    fun hide() {
        showLog("hide")
        visibility = GONE
    }

    /**
     * 是否显示
     *
     * @return Boolean
     */
    fun isShow(): Boolean {
        // Both INVISIBLE and GONE count as not shown.
        val isShow = visibility == View.VISIBLE
        showLog("isShow, $isShow")
        return isShow
    }

    /**
     * 视图销毁
     *
     */
    override fun onDetachedFromWindow() {
        // Only adds a log line before the normal detach handling.
        showLog("onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

    /**
     * 显示
     *
     */
    fun show() {
        showLog("show")
        visibility = View.VISIBLE
    }
}
