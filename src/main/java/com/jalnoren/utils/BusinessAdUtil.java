/*
 * Interprets the string codes carried by self-served ad material. The open-type code picks what a
 * tap does, a "1" flag turns on the ad mark or parental verification, and a numeric advertiser
 * code maps to a display name. All checks compare with equals on the constant, so a null argument
 * never throws.
 */
package com.jalnoren.utils;

/**
 * 自有广告素材的打开方式、角标、家长验证判断，以及广告商名称
 */
public class BusinessAdUtil {
    /** 打开方式：无动作 */
    private static final String OPEN_TYPE_NONE = "0";
    /** 打开方式：下载应用 */
    private static final String OPEN_TYPE_DOWNLOAD = "1";
    /** 打开方式：打开链接 */
    private static final String OPEN_TYPE_URL = "2";
    /** 打开方式：打开微信小程序 */
    private static final String OPEN_TYPE_WX_APP = "3";
    /** 打开方式：进入会员页 */
    private static final String OPEN_TYPE_MEMBERS = "4";
    /** 打开方式：打开联合会员链接 */
    private static final String OPEN_TYPE_URL_JOINT_MEMBERS = "5";

    private BusinessAdUtil() {
    }

    public static boolean isNoAction(String openType) {
        // Null is treated as no action, unlike the other open-type checks, which return false for
        // null.
        return openType == null || OPEN_TYPE_NONE.equals(openType);
    }

    public static boolean isDownloadAction(String openType) {
        return OPEN_TYPE_DOWNLOAD.equals(openType);
    }

    public static boolean isOpenUrlAction(String openType) {
        return OPEN_TYPE_URL.equals(openType);
    }

    public static boolean isOpenWxApp(String openType) {
        return OPEN_TYPE_WX_APP.equals(openType);
    }

    public static boolean isIntoMembersAct(String openType) {
        return OPEN_TYPE_MEMBERS.equals(openType);
    }

    public static boolean isOpenUrlForJointMembers(String openType) {
        return OPEN_TYPE_URL_JOINT_MEMBERS.equals(openType);
    }

    public static String getOpenTypeString(String openType) {
        // Checks run in a fixed order; null, "0" and any unrecognised code such as "9" all fall
        // through to the no-action label.
        if (isDownloadAction(openType)) {
            return "下载";
        }
        if (isOpenUrlAction(openType)) {
            return "打开链接";
        }
        if (isOpenWxApp(openType)) {
            return "打开小程序";
        }
        if (isIntoMembersAct(openType)) {
            return "会员页";
        }
        if (isOpenUrlForJointMembers(openType)) {
            return "联合会员链接";
        }
        return "无动作";
    }

    /**
     * 素材需要显示"广告"角标
     */
    public static boolean isHaveToShowMark(String showMark) {
        // Only the exact string "1" counts; "0", null, or " 1" with a space all return false.
        return "1".equals(showMark);
    }

    /**
     * 打开前需要家长验证
     */
    public static boolean isHaveToParentVerify(String parentVerify) {
        return "1".equals(parentVerify);
    }

    /**
     * 广告商类型码对应的中文名称
     */
    public static String getCnStrWithAdvertiser(String adType) {
        // Null is handled before the switch because switching on a null String throws. Unknown
        // codes also map to the "other" label.
        if (adType == null) {
            return "其他";
        }
        switch (adType) {
            case "2":
                return "百度";
            case "13":
                return "广点通";
            case "15":
                return "头条";
            case "24":
                return "TopOn";
            case "32":
                return "快手";
            default:
                return "其他";
        }
    }
}
