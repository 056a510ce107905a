/*
 * Ad base app module, named "AdBase", which registers itself automatically and returns itself as
 * its implementation. initSDK fills AdManager's banner, interstitial and rewordVideo slots with
 * objects that forward to BannerManager, PluginInterstitial and RewardVideoHelper. afterSDKInit
 * decides whether to start the ad SDK right away, based on process, country check and UMP consent.
 * In the main process it also registers the debug pages. Lifecycle callbacks pass foreground and
 * background changes to JalnoRenAdStrategy and activity resume, pause and destroy to
 * BannerManager. Home page creation starts ad loading in the main process, or preloads the banner
 * for game activities in other processes.
 */
package com.jalnoren.plugin.adbase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.jalnoren.base.AppGlobal
import com.jalnoren.helper.LocaleHelper
import com.jalnoren.managers.AppAdManager
import com.jalnoren.plugin.adbase.banner.BannerManager
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.rewardvideo.PlaySoundManager
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoHelper
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.ad.IBanner
import com.jalnoren.plugins.ad.IRewordVideo
import com.jalnoren.plugins.interfaces.IADSendDataCallback
import com.jalnoren.plugins.interfaces.IAdBase
import com.jalnoren.plugins.pao.UmpPao
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.JalnoRenAdStrategy
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule

/**
 * @Desc 应用入口
 */
class PluginAdBase(context: Context) : BaseAppModule<Any>(context), IAdBase {
    override fun autoRegister(): Boolean = true
    override fun desc(): String = "广告基础组件"
    override fun getModuleName(): String {
        return "AdBase"
    }

    /**
     * Callers that fetch this module's implementation get this same IAdBase instance.
     */
    override fun getModuleImpl(): Any {
        return this
    }

    /**
     * 应用初始化
     */
    override fun initSDK() {
        //注入各种接口
        injectionBanner()
        // Each injection assigns a new object, replacing whatever the AdManager slot held before.
        injectionInterstitial()
        injectionRewordVideo()
    }

    /**
     * SDK初始化完成
     */
    override fun afterSDKInit() {
        super.afterSDKInit()
        //应用内广告激活
        AppActivateManager.activate()
        // In the main process, initAdSDK is called here only when LocaleHelper.checkCountry()
        // returns false; when it returns true, this method does not start the SDK.
        if (BBHelper.isMainProcess()) {
            if (!LocaleHelper.checkCountry()) {
                //不支持欧盟32国家规则
                //无需走UMP的初始化流程的国家，直接初始化SDK
                LogUtil.d("UmpManager", "不支持UMP功能的国家，直接触发广告SDK初始化和请求")
                initAdSDK()
            }

            //可以用来注入测试广告
            DebugHelper.createDebugSystemPage()
        } else {
            //默认子进程不判断UMP，直接通过ipc获取主进程ump值
            //如果是32国家规则且UMP值false，则不走下面的流程
            if (!(LocaleHelper.checkCountry() && !UmpPao.canRequestAds())) {
                //无需走UMP的初始化流程的国家，或者通过ipc获取主进程ump值进行初始化
                LogUtil.d("UmpManager", "子进程，非欧盟32国，或者通过ipc获取主进程ump值进行初始化")
                // This is reached unless checkCountry is true and UmpPao.canRequestAds() is false.
                // For example, a check of true with consent true initializes, and a check of false
                // initializes whatever the consent value.
                initAdSDK()
            }
        }
    }

    /**
     * 初始化广告SDK
     */
    override fun initAdSDK() {
        AdBaseManager.init()
    }

    /**
     * 注入Banner操作
     */
    private fun injectionBanner() {
        AdManager.banner = object : IBanner {
            // Every placement-specific banner call uses id 17. Removal takes only the activity
            // name.
            val placementId = 17

            override fun showBanner(activityName: String) {
                BannerManager.showBanner(placementId, activityName)
            }

            override fun removeBanner(activityName: String) {
                BannerManager.removeBanner(activityName)
            }

            override fun removeAllBanner() {
                BannerManager.removeAllBanner()
            }

            override fun isLoaded(activityName: String): Boolean {
                return BannerManager.isLoaded(placementId, activityName)
            }

            override fun isCanLoad(): Boolean {
                // Whether the banner can load is decided by AdBaseManager for placement 17, not by
                // BannerManager.
                return AdBaseManager.isAdCanLoad(placementId)
            }

            override fun preLoad() {
                BannerManager.preLoad(placementId)
            }
        }
    }

    /**
     * 注入插屏广告操作
     */
    private fun injectionInterstitial() {
        AdManager.interstitial = PluginInterstitial()
    }

    /**
     * 注入激励视频操作
     */
    private fun injectionRewordVideo() {
        AdManager.rewordVideo = object : IRewordVideo {
            // isOpen reads the config for placement 23, but loading and showing go through
            // RewardVideoHelper without an id.
            val placementId = 23
            override fun retryLoad() {
                RewardVideoHelper.retryLoad()
            }

            override fun isLoaded(): Boolean {
                return RewardVideoHelper.isLoaded()
            }

            override fun isOpen(): Boolean {
                val bPlacementConfig: BPlacementConfig? =
                    AdBaseManager.getBPlacementConfig(placementId)
                // This returns false when no config exists or the config has an empty ad source,
                // and true only otherwise.
                return !(null == bPlacementConfig || bPlacementConfig.isEmptyAdSource)
            }

            override fun show(isNetVerify: Boolean,isTrafficVerify: Boolean) {
                // The show call goes through UIUtil.postTaskSafely instead of calling
                // RewardVideoHelper directly.
                UIUtil.postTaskSafely {
                    RewardVideoHelper.show(isNetVerify,isTrafficVerify)
                }
            }

            override fun show() {
                // The no-argument show is the same as show with both verification flags false.
                show(false,false)
            }

            override fun load() {
                RewardVideoHelper.load();
            }

            override fun stopSound() {
                PlaySoundManager.stopSound()
            }
        }
    }

    override fun onAppForeground() {
        super.onAppForeground()
        // The base class handles foreground first, then the ad strategy is notified; background
        // follows the same order.
        JalnoRenAdStrategy.onForeground()
    }

    override fun onAppBackground() {
        super.onAppBackground()
        JalnoRenAdStrategy.onBackground()
    }

    override fun onHomePageCreate(activity: Activity?, savedInstanceState: Bundle?) {
        super.onHomePageCreate(activity, savedInstanceState)
        if (BBHelper.isMainProcess()) {
            //主进程
            AppAdManager.get().startUp()
            //在一定条件下进行广告初始化预加载
            AdBaseManager.tryFirstLoadAdByGameStart()
        } else {
            // In a non-main process, any activity that AppGlobal does not treat as a game activity
            // gets no banner preload.
            if (!AppGlobal.isGameActivity(activity)) {
                //非游戏页面，直接返回
                return
            }
            //游戏进程，预加载Banner
            BannerManager.preLoad(17)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // Resume and pause call super first and then update BannerManager.
        BannerManager.onResume(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        BannerManager.onPause(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // On destroy the banner cleanup runs before super, which is the reverse of resume and
        // pause.
        BannerManager.onDestroy(activity)
        super.onActivityDestroyed(activity)
    }

    override fun sendDataWhenExit(iadSendDataCallback: IADSendDataCallback) {
        // The caller's onFinish runs from the completion lambda passed to the strategy, not
        // directly when this method returns.
        JalnoRenAdStrategy.sendDataWhenExit(
            BBHelper.getAppContext()
        ) { iadSendDataCallback.onFinish() }
    }
}
