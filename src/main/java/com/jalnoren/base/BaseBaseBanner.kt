/*
 * Sets out the lifecycle a banner container must implement, from starting and loading an ad
 * through showing it to pausing and destroying it. It also holds the state that subclasses share:
 * a banner state drawn from the constants below, a loaded flag and flags for visibility and
 * activity. Detaching the view from its window calls onDestroy, so subclass teardown happens
 * whenever the view leaves its window.
 */
package com.jalnoren.base

import android.content.Context
import android.widget.RelativeLayout

abstract class BaseBaseBanner(context: Context) : RelativeLayout(context) {

    var activityName = ""

    /**
     * Defaults to true; per the startLogic docs, true shows the ad and false hides it.
     */
    var adIsShow = true

    /**
     * Holds one of the BANNER_STATE_* values; only subclasses can change it.
     */
    protected var mBannerState = BANNER_STATE_NONE

    /** 广告是否加载完成 */
    protected var mAdIsLoaded = false

    /**
     * 开始广告逻辑
     * [adIsShow] true:显示 false:隐藏
     */
    abstract fun startLogic()

    /**
     * 开始广告逻辑
     * [adIsShow] true:显示 false:隐藏
     */
    abstract fun startLogic(isDelay: Boolean)

    /**
     * 进行加载广告
     */
    abstract fun loadAd()

    /**
     * 加载成功
     */
    abstract fun loadAdSuccess()

    /**
     * 加载失败
     */
    abstract fun loadAdFail(errorMsg: String)

    /**
     * 移除广告
     */
    abstract fun clearLoader()

    abstract fun explore()

    abstract fun onResume()

    abstract fun onPause()

    abstract fun onDestroy()

    /**
     * Callers can only set the flag to true; only subclasses can reset it through the protected
     * field.
     */
    fun setAdIsLoaded() {
        mAdIsLoaded = true
    }

    fun getAdIsLoaded(): Boolean {
        return mAdIsLoaded
    }

    /**
     * onDestroy runs before the superclass's own detach handling.
     */
    override fun onDetachedFromWindow() {
        onDestroy()
        super.onDetachedFromWindow()
    }

    companion object {
        /*================================= 广告状态-start =============================*/
        /**
         * banner状态-无状态
         */
        const val BANNER_STATE_NONE: Int = 0
        /**
         * banner状态-进行中
         */
        const val BANNER_STATE_WORKING: Int = 1
        /**
         * banner状态-暂停
         */
        const val BANNER_STATE_PAUSE: Int = 2
        /**
         * banner状态-加载中
         */
        const val BANNER_STATE_LOADING: Int = 3
        /**
         * banner状态-已销毁
         */
        const val BANNER_STATE_DESTROY: Int = 4
        /*===============================end======================================*/
    }
}
