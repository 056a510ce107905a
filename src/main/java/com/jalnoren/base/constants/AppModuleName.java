/*
 * Holds the string names that identify modules; HomePageManager, for example, returns Main from
 * getModuleName. Some values differ from their field names: AD_Unity is "AdUnity", Config is
 * "BBConfig", AIOLOS is "Aiolos" and UMP is "Ump". Code that compares module names therefore has
 * to use these exact values, case included. Every field except WelcomeView is final.
 */
package com.jalnoren.base.constants;

/**
 * 模块名称
 *
 */
public class AppModuleName {

    /**
     * 主模块
     */
    public static final String Main = "Main";

    /**
     * WelcomeView
     */
    public static String WelcomeView = "WelcomeView";

    /**
     * Sharjah
     */
    public static final String Sharjah = "Sharjah";

    /**
     * Agreement
     */
    public static final String Agreement = "Agreement";

    /**
     * Admob
     */
    public static final String AD_Admob = "Admob";

    /**
     * Unity
     */
    public static final String AD_Unity = "AdUnity";


    /**
     * Inmobi
     */
    public static final String AD_Inmobi = "Inmobi";

    /**
     * AdDt
     */
    public static final String AD_Dt = "AdDt";

    /**
     * AdBase
     */
    public static final String AdBase = "AdBase";

    /**
     * 配置 模块
     */
    public static final String Config = "BBConfig";

    /**
     * 游戏资源
     */
    public static final String GameAssets = "GameAssets";

    /**
     * 游戏修正
     */
    public static final String GameFix = "GameFix";

    /**
     * cocos2dx
     */
    public static final String Cocos2dx = "Cocos2dx";

    /**
     * 调试系统
     */
    public static final String DebugSystem = "DebugSystem";

    /**
     * VideoOl
     */
    public static final String VideoOl = "VideoOl";

    /**
     * Rest
     */
    public static final String Rest = "Rest";

    /**
     * 分析
     */
    public static final String AIOLOS = "Aiolos";

    /**
     * RemoteConfig
     */
    public static final String RemoteConfig = "RemoteConfig";

    /**
     * Firebase分析
     */
    public static final String FirebaseAnalytis = "FirebaseAnalytis";

    /**
     * FcmPush
     */
    public static final String FcmPush = "FcmPush";

    /**
     * HwChannel
     */
    public static final String HwChannel = "HwChannel";

    /**
     * IronSource组件
     */
    public static final String IronSource = "IronSource";
    /**
     * VideoView
     */
    public static final String VideoView = "VideoView";

    /**
     * 计时器
     */
    public static final String Timer = "Timer";

    /**
     * 家长中心模块
     */
    public static final String ParentCenter = "ParentCenter";

    /**
     * 账户模块
     */
    public static final String ACCOUNT = "Account";

    /**
     * 线程管理模块
     */
    public static final String ThreadManager = "ThreadManager";

    /**
     * 基础模块
     */
    public static final String Base = "Base";

    /**
     * 下载模块
     */
    public static final String DownloadManager = "DownloadManager";
    /**
     * The fields from here to the end have no doc comments. Their values are literal names, for
     * example PACK_MANAGER is "PackManager".
     */
    public static final String PACK_MANAGER = "PackManager";
    public static final String GooglePlayBilling = "GooglePlayBilling";
    public static final String Bugly = "Bugly";
    public static final String Sentry = "Sentry";
    /**
     * The value is in mixed case, "Ump", not the upper case of the field name.
     */
    public static final String UMP = "Ump";
    public static final String GoogleUpdate = "GoogleUpdate";
    public static final String GoogleVerify = "GoogleVerify";
    public static final String GoogleIdentifier = "GoogleIdentifier";
    /**
     * RATE holds "Rate", so a lookup with the upper-case form would not match.
     */
    public static final String RATE = "Rate";
}
