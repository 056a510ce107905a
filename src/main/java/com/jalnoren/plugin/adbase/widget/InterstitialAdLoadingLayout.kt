/*
 * Loading overlay that plays a PAG animation and records analytics while it is visible. It starts
 * GONE. showLoading calls continueLoading, which makes the view visible, plays the animation,
 * records VIEW_SHOW and starts the VIEW_SHOW_TIME timer. hideLoading hides the view and calls
 * pauseLoading, which stops the animation and ends the timer. The visibility checks in showLoading
 * and hideLoading stop repeat calls from recording twice. Calling continueLoading or pauseLoading
 * directly skips those checks.
 */
package com.jalnoren.plugin.adbase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout

import org.libpag.PAGView

/**
 * 加载中控件
 *
 * @param mContext Context
 * @param mAttrs AttributeSet?
 * @param mDefStyleAttr Int
 */
class InterstitialAdLoadingLayout @JvmOverloads constructor(
    private val mContext: Context,
    private val mAttrs: AttributeSet? = null,
    private val mDefStyleAttr: Int = 0,
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr) {
    companion object {
        const val TAG = "BBLoadingLayout_TAG"
        const val PAG_PATH = "pag/loading_count_down.pag"
        /**
         * Event keys passed to AnalysisManager as-is. VIEW_SHOW_TIME is started and ended as a
         * pair.
         */
        const val VIEW_SHOW = "D539EAEBB_F825_4E0E_430D_15E66338F798"
        const val VIEW_SHOW_TIME = "J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD"

        fun showLog(onAnimationEnd: String) {
            BBLogUtil.d("$TAG, $onAnimationEnd")
        }
    }

    /**
     * Looked up on first use, which comes after the layout is inflated in init.
     */
    private val pagView by lazy {
        findViewById<PAGView>(R.id.loading_pag)
    }
    private var isDetachedFromWindow = false

    init {
        inflate(mContext, R.layout.bb_pag_loading_layout, this)

        // Starting GONE lets the first showLoading call pass its visibility check.
        visibility = View.GONE
    }

    private fun showLog(msg: String) {
        BBLogUtil.d("$TAG, $msg")
    }

    // 继续播放pag
    fun continueLoading() {
        visibility = View.VISIBLE
        showLog("showLoading 2222")
        // Plays the animation at 716 by 716 units, converted to pixels.
        BBCommonHelp.playPag(pagView, PAG_PATH, LayoutUtil.unit2Px(716f), LayoutUtil.unit2Px(716f))

        //开始统计展示和等待时长
        AnalysisManager.aiolos().recordEvent(VIEW_SHOW)
        AnalysisManager.aiolos().startEvent(VIEW_SHOW_TIME)
    }

    fun hideLoading() {
        showLog("hideLoading 1111")
        // Returning early here stops a second hide from ending the timed event again.
        if (View.GONE == visibility) {
            return
        }
        visibility = View.GONE
        pauseLoading()
    }

    override fun onDetachedFromWindow() {
        showLog("onDetachedFromWindow")
        isDetachedFromWindow = true
        // Stops the animation but does not end VIEW_SHOW_TIME.
        pagView.stop()
        super.onDetachedFromWindow()
    }

    /**
     * 暂停pag
     *
     */
    fun pauseLoading() {
        showLog("hideLoading 2222")
        pagView.stop()
        AnalysisManager.aiolos().endEvent(VIEW_SHOW_TIME)
    }

    /**
     * 显示loading，默认设置GONE
     *
     */
    fun showLoading() {
        showLog("showLoading 1111")
        // Prevents a duplicate VIEW_SHOW record and a restart of the timer while the overlay is
        // already showing.
        if (visibility == View.VISIBLE) {
            return
        }
        continueLoading()
    }
}
