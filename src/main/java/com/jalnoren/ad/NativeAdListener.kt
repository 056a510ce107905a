/*
 * Callback contract for native ad loading. An implementation gets the loaded responses or a
 * failure message, is told about clicks, and supplies the View used for exposure.
 */
package com.jalnoren.ad

import android.view.View

interface NativeAdListener {
    /**
     * 广告加载成功的回调
     */
    fun onAdLoad(responseList: List<NativeAdResponse>)

    /**
     * 广告加载失败的回调。
     */
    fun onAdLoadFail(errorMsg: String)

    /**
     * 广告被点击时调用的回调。
     */
    fun onAdClick()

    /**
     * 获取暴露对象
     */
    fun getAdView(): View

    /**
     * Fixed failure messages an ad loader can pass to onAdLoadFail, so receivers can compare
     * against these constants.
     */
    companion object {
        const val ERROR_ID_IS_EMPTY = "ID is empty"
        const val ERROR_ID_IS_WRONG = "The ID is wrong"
        const val ERROR_NO_AD = "no ad"
        const val ERROR_AD_TYPE_NOT_SUPPORTED = "adType is`t supported"
        const val ERROR_AD_FORMAT_NOT_SUPPORTED = "format is`t supported"
        const val ERROR_NOT_NET = "no net"
        const val ERROR_PLUGIN_IS_EMPTY = "plugin is empty"
        const val ERROR_AD_INIT_FAIL = "ad init fail"
    }
}
