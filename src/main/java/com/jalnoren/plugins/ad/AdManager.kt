/*
 * Routes ad calls to the module registered as "AdBase" when it implements IAdBase. It also holds
 * replaceable interstitial, rewarded-video and banner handlers, each starting as a no-op default.
 */
package com.jalnoren.plugins.ad

import com.jalnoren.plugins.interfaces.IADSendDataCallback
import com.jalnoren.plugins.interfaces.IAdBase
import com.ralbetec.jalnoren.baseservice.AppModuleManager

/**
 * 广告插件 Manager
 */
object AdManager {

    fun initAdSDK() {
        getPlugin()?.initAdSDK()
    }

    /**
     * 退出时发送广告数据
     */
    fun sendDataWhenExit(iadSendDataCallback: IADSendDataCallback) {
        // With no usable plugin, the callback still gets onFinish, so a waiting exit flow is not
        // left hanging.
        val iAdBase = getPlugin()
        if (iAdBase == null) {
            iadSendDataCallback.onFinish()
            return
        }
        iAdBase.sendDataWhenExit(iadSendDataCallback)
    }


    /**
     * 插屏
     */
    @JvmField
    var interstitial: IInterstitial = IInterstitial.DEFAULT

    /**
     * 全屏视频
     */
    @JvmField
    var rewordVideo: IRewordVideo = IRewordVideo.DEFAULT

    /**
     * 横幅
     */
    @JvmField
    var banner: IBanner = IBanner.DEFAULT

    /**
     * 获取广告插件
     */
    private fun getPlugin(): IAdBase? {
        // A missing module and a module of another type both yield null.
        val iBase = AppModuleManager.get().getModule("AdBase") ?: return null
        return if (iBase is IAdBase) iBase else null
    }


}
