package com.jalnoren.utils;

import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;

/**
 * 业务接口与资源的地址，都在 NetworkUtil.getServerBase() 指向的服务器上
 */
public class UrlUtil {
    private UrlUtil() {
    }

    private static String url(String path) {
        return NetworkUtil.getServerBase() + "/" + path;
    }

    /** 管理后台（业务接口）根地址 */
    public static String getURL4JalnorenManager() {
        return url("");
    }

    /** 资源文件根地址，后面直接拼资源相对路径 */
    public static String getUrl4ResourceUrl() {
        return url("resource/");
    }

    /** 专辑视频列表 */
    public static String getVideoUrl() {
        return url("v4/city/getAlbumContent");
    }

    /** 视频详情 */
    public static String getVideoInfoUrl() {
        return url("v4/city/getVideoInfo");
    }

    /** 单个视频条目（播放地址） */
    public static String getVideoItem() {
        return url("v4/city/getVideoItem");
    }

    /** 插屏活动图 */
    public static String getInsertPicture() {
        return url("v4/get_insert_picture");
    }

    /** 退款说明页 */
    public static String getRefundUrl() {
        return url("protocol/refund.html");
    }
}
