/*
 * Classifies the app's distribution channel string from App.get().channel against fixed channel
 * codes. Huawei preload detection first asks HuaweiPreloadUtils for a channel reported by the
 * device. It maps the old preload code to the current one and falls back to the app's own channel
 * when none is reported. Public no-argument checks read the app channel, and private overloads
 * compare a given string.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.jalnoren.app.App;

/**
 * Description:渠道工具类
 * Channel util: ChannelUtil.
 */

public class ChannelUtil {

    public static final String HUAWEI_PRE_OLD = "A026";// 老的预装渠道号

    public static final String HUAWEI      = "A023";//商店渠道
    public static final String HUAWEI_SDK  = "A023_SDK";//SDK渠道
    public static final String HUAWEI_INT  = "A023_1";//国际渠道
    public static final String HUAWEI_PRE  = "A023_2";//预装渠道
    public static final String XIAOMI      = "A004";//小米渠道

    public static String getModificationChannel() {//获取特殊机型渠道处理
        return getModificationChannel(App.get().channel);//获取渠道号，特殊情况会进行处理
    }

    public static boolean isHuaweiPre() {//是否是华为预装，渠道号判定
        return isHuaweiPre(App.get().channel);
    }

    public static boolean isHuaweiGroup(String channelName) {//华为相关渠道
        // isHuaweiInternational also runs the preload check, which consults the device-reported
        // channel, so this can be true even when channelName itself matches no Huawei code.
        return isHuawei(channelName) || isHuawei4SDK(channelName) || isHuaweiInternational(channelName);
    }

    public static boolean isHuaweiInternational() {//是否是华为国际或预装渠道，渠道号判定
        return isHuaweiInternational(App.get().channel);
    }

    public static boolean isXiaomi() {
        String channel = App.get().channel;
        // Matched by prefix, so any channel starting with "A004" counts; a null channel returns
        // false.
        return channel != null && channel.startsWith(ChannelUtil.XIAOMI);
    }

    public static boolean isInternationalChannel() {
        // Decided entirely by ApkUtil; the channel string is not consulted here.
        return ApkUtil.isDomesticChannelInternationalApp()
                || ApkUtil.isInternationalApp();
    }

    private static boolean isHuaweiPre(String channel) {//是否是华为预装，渠道号判定
        String channelx = getModificationChannel(channel);
        return HUAWEI_PRE.equals(channelx);
    }

    private static boolean isHuawei4SDK(String channel) {//是否是SDK版本,只判定渠道号
        return HUAWEI_SDK.equals(channel);
    }

    private static boolean isHuawei(String channel) {//是否是商店渠道版本,只判定渠道号
        return HUAWEI.equals(channel);
    }


    private static boolean isHuaweiInternational(String channel) {//是否是华为国际或预装渠道，渠道号判定
        // HUAWEI_PRE is deliberately absent from the direct comparison because isHuaweiPre
        // resolves the device channel first.
        return HUAWEI_INT.equals(channel) || isHuaweiPre(channel);
    }

    private static String getModificationChannel(String channel) {//获取特殊机型渠道处理
        String huaweiChannel = HuaweiPreloadUtils.getHuaweiChannel();//华为通过接口获取渠道号
        // Examples: device reports "A026", giving "A023_2"; device reports "A023", giving "A023";
        // null or empty, giving the passed channel unchanged.
        if (!TextUtils.isEmpty(huaweiChannel)) {//不为空则使用接口返回的渠道号，否则使用原始渠道号
            if (TextUtils.equals(ChannelUtil.HUAWEI_PRE_OLD, huaweiChannel)) {//老预装的，
                return ChannelUtil.HUAWEI_PRE;
            }
            return huaweiChannel;
        }
        return channel;
    }

}
