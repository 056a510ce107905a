/*
 * Holds the event keys used with AiolosAnalytics, plus two static helpers that report through it.
 * Each constant is an opaque identifier string passed as the first argument to
 * AiolosAnalytics.get().recordEvent, so the analytics side receives the string value, not the
 * constant name. recordRequestServiceDataResult turns a success flag into one of two labelled
 * events under a single key. recordGameStart forwards a start type under GAME_START_TYPE. Apart
 * from these string fields, the class keeps no state.
 */
package com.jalnoren.gamecore.analytics;

import com.jalnoren.analytics.AiolosAnalytics;

/**
 * 这是一个关于aiolos中的公共埋点管理类。
 */

public class WorldCommonAnalyticsManager {

    //第一次启动app开始获取网络状态
    public static final String FIRST_LAUNCH_NET_STATE = "CECA03529_B00A_4A74_841A_969E28300A69";

    //world 下载view 埋点相关常量
    public static final String DOWNLOAD_VIEW_SHOWS = "DBDCE83EB_8BE3_48D1_B554_A09EDA131103";
    /**
     * Together with DOWNLOAD_VIEW_SHOWS, these keys cover the download view's button click,
     * success and error events; the values are fixed identifiers, so renaming a Java constant does
     * not change what gets reported.
     */
    public static final String DOWNLOAD_VIEW_CLICK_BUTTON = "R8341E07B_BDEA_40A8_9645_246294E78D36";
    public static final String DOWNLOAD_VIEW_SUCCESS = "UC6DA1EFF_7159_47BB_AB9B_22A70CF8520C";
    public static final String DOWNLOAD_VIEW_ERROR = "N96FB5163_F307_4053_9102_515275B12510";

    //启动 获取当前剩余空间大小
    public static final String SDCARD_AVAILABLE_SIZE = "M32D62DBD_6A47_45B6_9732_E00FC4C257AC";


    //点击上传流量免单弹窗确定按钮
    public static String DIALOG_CLOSE_TRAFFIC_VERY_CLICK = "T595273C4_31F0_4267_A321_C341B41540F4";
    //上传流量免单弹窗曝光
    public static String DIALOG_CLOSE_TRAFFIC_VERY_EXPLORE = "JB879F3F9_7F2F_4A29_BA9A_B189A02B5BA8";

    //点击 离线包管理页面 下载全部按钮
    public static String DIALOG_DOWNLOAD_ALL_CLICK = "W7EB7C7F9_7CDD_5C12_07B7_BAE09049B914";
    //下载全部弹窗 曝光
    public static String DIALOG_DOWNLOAD_ALL_EXPLORE = "Y4FDE1CDC_537F_3194_C9A8_4AF4008537F5";

    //Google订阅后内容切换请求成功
    public static String GAME_ASSETS_SWITCH_REQUEST_SUCCESS = "ZF30D8BF9_496C_849D_FFE8_724921AB1F14";

    //上传世界清理弹框退出时的用户确认状态
    public static String WORLD_CLEAN_DIALOG_CLICK = "KDACB0B2C_681F_7B03_0AD8_B772AF9FE074";
    //上传世界清理弹框的展示次数，同时将结果上报单次展示内确认次数
    public static String WORLD_CLEAN_DIALOG_EXPLORE = "J63DA05C4_1EAC_08F0_7208_470473081BD5";

    //上报渠道的game start
    public static final String GAME_START = "X8A5F50EF_2AF0_4F78_A954_3BC3A3BF1749";
    //上传渠道的game type
    public static final String GAME_START_TYPE = "I998E02BB_A268_E7B4_5127_7C94F433EB54";
    //上报game start 的 game use time
    public static final String GAME_USE_TIME = "JA37DE10D_F4E8_4DAC_95A1_FBFEFB157BE2";

    //上报首次获取firbase的数据参数
    public static final String FIRST_RECEIVE_FIREBASE_CONFIG = "DF023111F_5A25_344A_BCC0_0F3F077004D7";

    //免费获取
    public static final String FREE_ACCESS_CLICK = "Q3E5F0046_1305_ECB7_15A8_AA33410A1472";
    //免费获取完成
    public static final String FREE_ACCESS_DONE_CLICK = "Z411E78F6_67C6_6869_6965_7CEFCAC4C777";
    //免费获取进入
    public static final String FREE_ACCESS_DONE_SHOW = "X2DA2A246_7A11_AD9B_C5AF_5D2FF2F4F8F4";
    //免费获取弹窗曝光
    public static final String FREE_ACCESS_SHOW = "K763F7BD3_0C8F_BB53_4E2B_C79020B41F59";

    //calc 游戏状态过滤 预留: Filter mode of the game
    public static final String STATE_FILTER_LOCAL_GAME_OPENED = "b40f8e86-c330-4685-a615-ef523b9724a6";

    //全部解锁状态
    public static final String STATE_UNLOCK_ALL = "YA3D88242_72BA_554F_4A5B_1732CC6C0144";

    //上报 启动app 获取的 tryType
    public static final String LAUNCH_GET_TRY_TYPE = "E0811793A_2116_FE5F_2F7D_B4C933A429AB";

    //上报 启动app 获取的用户年龄
    public static final String LAUNCH_GET_USER_AGE = "284c3ee9-42ad-4e3c-9540-4e65368d68a2";

    //上报免单页面停留时间
    public static final String SUBS_DETAIL_STAY_TIME = "FC2170976_53DE_44B8_B661_C1E754DD0415";

    //因内存原因关闭bundle
    public static final String STATE_CLOSE_BUNDLE_BY_MEMORY = "U540F3AB0_1B82_6393_98EF_5D324B56EC47";

    //World中世界广告上报参数
    public static String AD_SCENCE_TIME = "IDBE9EFDE_9918_82C4_7FCF_C43FE77496E9";

    //页面分类
    public static final String LAUNCH_CATEGORY_DATA_LOADING = "d0d717d3-dfc6-4915-8dfb-d9758c8c5f91";
    /**
     * Reports the outcome of a service data request under the one key
     * LAUNCH_CATEGORY_DATA_LOADING; outcomes are told apart by the label argument rather than by
     * separate keys.
     */
    public static void recordRequestServiceDataResult(boolean isSuccess, String errorMsg) {
        // The return is needed so the failure event below is not recorded as well; errorMsg is
        // ignored on success, e.g. (true, "timeout") records only the success label.
        if (isSuccess) {
            AiolosAnalytics.get().recordEvent(LAUNCH_CATEGORY_DATA_LOADING, "成功");
            return;
        }
        // The failure label is followed by errorMsg as an extra value, so the reason travels with
        // the failed event.
        AiolosAnalytics.get().recordEvent(LAUNCH_CATEGORY_DATA_LOADING, "失败", errorMsg);
    }

    //安装指定包名的下载量
    public static final String LAUNCH_INSTALLED_PACKAGE = "67f3f8d8-5783-483d-8ed9-c66a07a7dc23";


    //安装指定包名的下载量，因为发生购买，删除此游戏
    public static final String LAUNCH_INSTALLED_PACKAGE_PURCHASED = "B6EC45A69_2BF6_928B_51A9_87CD7B08AE05";

    //周期订阅版本下载汇总
    public static final String SUBS_PAGE_EXPLORE = "YD6EC56E0_3C7A_4281_88C2_E447F77D4E49";
    /**
     * Same subscription heading as SUBS_PAGE_EXPLORE: page click, page stay time, detail exposure
     * and detail click each get their own key.
     */
    public static final String SUBS_PAGE_CLICK = "RF1C20938_54DB_4F80_9EC2_EC20639A8F61";
    public static final String SUBS_PAGE_STAY_TIME = "O66C4C453_9ABF_472D_8909_E84E096F0544";
    public static final String SUBS_DETAIL_EXPLORE = "B3980E6A9_9AE7_4294_BF62_759F70E78C67";
    public static final String SUBS_DETAIL_CLICK = "W33C0C884_20EE_4971_8F7F_4F000A77C86F";

    //点击全部解锁
    public static final String SUBS_ALL_EXPLORE = "J6D719953_6AF5_461E_84F0_ACCC24C7E584";
    /**
     * Click counterpart of SUBS_ALL_EXPLORE under the unlock-all heading.
     */
    public static final String SUBS_ALL_CLICK = "G8E7A051D_42EE_4EA7_AE17_3A95A2C6AB55";


    //点击购买
    public static final String SUBS_PURCHASED_SUCCESS_FROM = "M2A0A2734_A64C_7096_8F9A_5B75822FBEE2";
    /**
     * Failure key paired with SUBS_PURCHASED_SUCCESS_FROM under the purchase-click heading.
     */
    public static final String SUBS_PURCHASED_FAILED = "G831F9F0A_635D_4B15_8BC0_28A902589A1F";

    //订阅成功达到限制
    public static final String SUBS_PURCHASED_COUNT_MAX = "A9C4B5E4C_6FC5_4792_B30E_91A965F9147B";

    //周期订阅  google订阅SKU
    public static final String GOOGLE_SUBS_SKU_UPDATE_MONTH = "0ebf7fc2-eb22-4863-82bf-ea37e0aeca44";
    /**
     * Yearly counterpart of GOOGLE_SUBS_SKU_UPDATE_MONTH under the subscription SKU heading.
     */
    public static final String GOOGLE_SUBS_SKU_UPDATE_YEAR = "aa8287d4-e69d-495b-8949-a11d1aa13dfa";

    //添加关闭开关,记录开关打开次数
    public static final String SWITCH_RATE_GUIDE = "SC0BEE37F_7328_955F_E649_0DDE81B1C8A8";

    //插屏引用位置
    public static final String INTERSTITIAL_FROM = "9dd418cf-f7c1-45c9-8575-95b3dbec04cd";

    /**
     * Start and completion keys for game asset downloads; the fast-follow completion, used-time
     * and failure keys below belong to the same flow.
     */
    public static final String GAME_ASSETS_DOWNLOAD_START = "ME8848D00_2A83_FB61_1D57_3C0CE3264AC2";
    public static final String GAME_ASSETS_DOWNLOAD_COMPLETED = "F1F94A8B8_82D2_5915_E506_7D6F61D6B072";

    /**
     * 快速追赶功能,加载完成
     */
    public static final String GAME_ASSETS_DOWNLOAD_COMPLETED_FAST_FOLLOW ="E583DC6A2_D747_46D0_91AF_61AF5937DA6A";

    //游戏资源下载用时
    public static final String GAME_ASSETS_DOWNLOAD_USED_TIME = "P10D9AFFC_08CB_2021_12F5_3C7A968917B9";

    /*----------------------------------------------------------------------*/
    public static final String GAME_ASSETS_DOWNLOAD_FAILED = "N9E7FBBA3_ED09_C367_57D7_AF92DE987A83";

    /**
     * Game package download keys for start, elapsed time, completion, clearing after failure,
     * failure to start and failure; some values are letter-prefixed underscore identifiers and
     * others plain hyphenated UUIDs, and either form is handed to recordEvent as the key.
     */
    public static final String GAMEPACKAGE_DOWNLOAD_START = "ED656D7FA_B725_4C0F_90E8_0CF7233307AD";
    public static final String GAMEPACKAGE_DOWNLOAD_USE_TIME = "0e4c5216-0687-4e44-9c19-9a1bfa1d7cc9";
    public static final String GAMEPACKAGE_DOWNLOAD_COMPLETED = "60cba329-2394-401d-96a0-ca17c629629d";
    public static final String GAMEPACKAGE_DOWNLOAD_FAILED_CLEAR = "d051ef3f-9c5a-4624-90f4-1d9fb45d74eb";
    public static final String GAMEPACKAGE_DOWNLOAD_START_FAILED = "f250ce14-0efc-40fc-8d8a-fdc3078adf90";
    public static final String GAMEPACKAGE_DOWNLOAD_FAILED = "a4b8f326-b5f6-40b2-8c28-b67ccba86c45";

    /**
     * Game package enter, exit and completed keys; these use upper-case hyphenated identifiers,
     * unlike the underscore form used by most keys above.
     */
    public static final String GAMEPACKAGE_GAME_ENTER = "96B8D082-0017-CBB4-82B6-1ADB8DD76DD2";
    public static final String GAMEPACKAGE_GAME_EXIT = "2DC0AAC0-CAFF-A39A-B628-47F66BE922AF";
    public static final String GAMEPACKAGE_GAME_COMPLETED = "0811169E-25DC-6237-0A49-C6F7BEB4DEBF";

    //上报游戏启动类型
    public static void recordGameStart(String startType) {
        // Records startType as the value under GAME_START_TYPE; GAME_START is a separate key that
        // this method does not use.
        AiolosAnalytics.get().recordEvent(GAME_START_TYPE, startType);
    }

}
