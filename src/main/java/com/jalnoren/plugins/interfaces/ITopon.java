/*
 * Adds rewarded-video control to the banner, open-screen and banner-v2 contracts: load checks,
 * preload, show, muting, and a last-failure message.
 */
package com.jalnoren.plugins.interfaces;

public interface ITopon extends IBanner ,IOpenScreen,IBannerV2{

    String getLoadFailedMsg();

    /**
     * 判断Topon是否可以进行视频广告自动请求
     */
    boolean hasChanceToLoad();

    /**
     * 判断TopOn是否成功加载了视频广告
     */
    boolean isRvLoaded();

    /**
     * 请求视频广告
     */
    void rewardedVideoPreload();

    /**
     * 展示视频广告
     */
    void showRv(boolean exitAd, boolean adTpShow);

    /**
     * 停止视频广告的声音
     */
    void stopRewardedVideoSound();
}
