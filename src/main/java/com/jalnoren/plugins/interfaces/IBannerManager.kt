package com.jalnoren.plugins.interfaces

import android.content.Context
import android.view.View
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.interfaces.IBannerCallback
import com.jalnoren.listeners.BBAdListener

interface IBannerManager {

    /**
     * 创建B1位
     *
     * @param context       上下文
     * @param adMediaBean   数据
     * @return View
     */
    fun createAdBannerView(context: Context, adMediaBean: ADMediaBean): View?

    /**
     * 创建第三方轮播位
     *
     * @param listener           监听回调
     * @return View
     */
    fun createThirdBannerView(listener: BBAdListener?): View?

    /**
     * 创建B2位
     *
     * @param bannerB1ConfigList        B1轮播位数据
     * @param bannerB2ConfigList        B2轮播位数据
     * @param bannerPollingCallback     轮播位回调
     * @param bannerNormalCallback      普通位回调
     * @return View
     */
    fun createThirdBannerView(bannerB1ConfigList: ArrayList<AdConfigItemBean>?, bannerB2ConfigList: ArrayList<AdConfigItemBean>?, bannerPollingCallback: IBannerCallback?, bannerNormalCallback: IBannerCallback?): View?

    /**
     * 初始化广告数据
     *
     * @param adConfigItemList 广告数据
     */
    fun initAd(adConfigItemList: MutableList<out AdConfigItemBean?>?)

}
