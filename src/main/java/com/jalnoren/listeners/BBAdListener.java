package com.jalnoren.listeners;

/**
 * 自家广告 listener
 */
public interface BBAdListener {
    //请求广告
    //TYPE:    插屏、开屏、banner
    //PLATFORM:谷歌 admob
    void onAdRequest(String type, String platform);

    //加载完成
    //TYPE:       插屏、开屏、banner
    //PLATFORM:   谷歌 admob
    void onAdLoaded(String type, String platform);

    //加载失败
    //TYPE:       插屏、开屏、banner
    //PLATFORM:   谷歌 admob
    //REASON:     错误信息
    void onAdFailedToLoad(String type, String platform, String msg);

    //点击广告
    //TYPE:    插屏、开屏、banner
    //PLATFORM:谷歌 admob
    void onAdClicked(String type, String platform);

    //关闭广告
    //TYPE:    插屏、开屏、banner
    //PLATFORM:谷歌 admob
    void onAdClose(String type, String platform);

    //销毁
    // TYPE:    插屏、开屏、banner
    //PLATFORM:谷歌 无
    void onDestroy(String type, String platform);

    /**
     * 统计
     *
     * @param type     类型
     * @param platform 平台
     * @param msg      另外的参数
     */
    void onAdExplore(String type, String platform, String msg);

}
