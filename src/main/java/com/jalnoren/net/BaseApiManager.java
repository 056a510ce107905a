/*
 * Static helpers that each build a full address by passing a fixed path to the download utilities'
 * getCommonUrl, which decides the base. Nothing is stored; each call builds the string anew.
 */
package com.jalnoren.net;

public class BaseApiManager {

    public static String getWorldBackgroundUrl() {
        // The fully qualified name is needed because this package has its own ApiManager, which
        // the simple name would resolve to.
        return com.jalnoren.utils.downloadutils.ApiManager.getCommonUrl("/v4/get_world_backGround_img");
    }

    /**
     * 获取协议地址
     */
    public static String getWorldProtocolUrl() {
        return com.jalnoren.utils.downloadutils.ApiManager.getCommonUrl("/v4/get_treaty_image");
    }


    /**
     * 获取订阅客户端BanneR图片
     */
    public static String getSubscriberBannerImageUrl() {
        return com.jalnoren.utils.downloadutils.ApiManager.getCommonUrl("/v4/get_subscribe_banner");
    }

    /**
     * 新游戏上新地址
     */
    public static String getNewGamePopUrl() {
        return com.jalnoren.utils.downloadutils.ApiManager.getCommonUrl("v4/get_world_new_pop");
    }

    public static String geWorldCornerUrl() {
        return com.jalnoren.utils.downloadutils.ApiManager.getCommonUrl("v4/get_world_corner");
    }

}
