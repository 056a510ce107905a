/*
 * Static helpers that send parent center analytics events, each under a fixed event id held in
 * this class. Ad methods send the ad's id, some with an open-type string, through the
 * AiolosAnalytics instance. The return, static and switch events go through AnalysisManager
 * instead. Every ad method reads media fields directly, so media must not be null.
 */
package com.jalnoren.plugin.parentcenter.analysis;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.utils.BusinessAdUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 家长中心相关数据分析
 */
public class ParentcenterAnalysis {
    private final static String adSkipEvent = "C74D1139D51F0BDD27A3EDCC11A36529";
    private final static String adTapEvent = "EE15E6B95E5E8B62BD124CE208FFD38E";
    private final static String adCloseEvent = "CD5F7EAA694DDD5067695067E9C890D9";
    private final static String taggedEvent = "T19D7B4DD_E76C_C54D_06AE_AFF94854671D";
    private final static String selfProductTrackKey = "ZK005";
    private final static String adEvent = "A8D5B9855138B4FA329A3596CE14FDB1";
    private final static String eventWithParams = "0de96c7d-3c74-4a2a-9797-2835eb81ba29";
    private final static String simpleEvent = "08b81847-f409-44b2-829b-91816f4f04cd";
    private final static String adOpenTypeEvent = "5C5221DE415146252C63C8F6F4B9F280";
    private final static String adOpenTypeTapEvent = "F85F2390E75C1B6D4F0CDFED82EB24CF";
    private final static String adExposureEvent = "f93d79422f0c4fa98141f6485d35e958";

    /**
     * 记录广告id
     */
    public static void logAdEvent(ADMediaBean media) {
        AiolosAnalytics.get().recordEvent(adEvent, media.id);
    }

    public static void logEventWithParams(String action, String url) {
        // Records action and url as the two values of one event.
        AiolosAnalytics.get().recordEvent(eventWithParams, action, url);
    }

    /**
     * 自家产品按 appKey 记录来源数据
     */
    public static void startSelfProductTrack(ADMediaBean media, String sourceData) {
        // Tracking happens only for self products with a non-empty app key. The parameters map
        // holds that one key mapped to sourceData; for example, app key "abc" and source "home"
        // give {abc=home}.
        if (!media.isSelfProduct()) return;
        String key = media.getAppKey();
        if (key == null || TextUtils.isEmpty(key)) return;
        Map<String, String> parameters = new HashMap<>();
        parameters.put(key, sourceData);
        AiolosAnalytics.get().startTrack(selfProductTrackKey, parameters);
    }

    /**
     * 记录广告id
     */
    public static void logAdExposure(ADMediaBean media) {
        AiolosAnalytics.get().recordEvent(adExposureEvent, media.id);
    }

    /**
     * 记录广告id
     */
    public static void logAdOpenAndTrack(ADMediaBean media) {
        // The open-type event is always recorded with the string form of media.openType.
        // Self-product tracking follows only when the app key is non-empty, and unlike
        // startSelfProductTrack it passes the ad id and app key as plain arguments instead of a
        // map.
        AiolosAnalytics.get().recordEvent(adOpenTypeEvent, BusinessAdUtil.getOpenTypeString(media.openType), media.id);
        if (!TextUtils.isEmpty(media.getAppKey()) && media.isSelfProduct()) {
            AiolosAnalytics.get().startTrack(selfProductTrackKey, media.id, media.getAppKey());
        }
    }

    /**
     * 记录广告id
     */
    public static void logAdOpenTypeEvent(ADMediaBean media) {
        // Same values as the first call in logAdOpenAndTrack, but under a separate event id and
        // without tracking.
        AiolosAnalytics.get().recordEvent(adOpenTypeTapEvent, BusinessAdUtil.getOpenTypeString(media.openType), media.id);
    }

    /**
     * 记录广告id
     */
    public static void logAdTap(ADMediaBean media) {
        // logAdTap, logAdClose and logAdSkip differ only in the event id sent with media.id.
        AiolosAnalytics.get().recordEvent(adTapEvent, media.id);
    }

    /**
     * 记录广告id
     */
    public static void logAdClose(ADMediaBean media) {
        AiolosAnalytics.get().recordEvent(adCloseEvent, media.id);
    }

    /**
     * 记录广告id
     */
    public static void logAdSkip(ADMediaBean media) {
        AiolosAnalytics.get().recordEvent(adSkipEvent, media.id);
    }

    public static void logTaggedEvent(String trackContent) {
        AiolosAnalytics.get().recordEvent(taggedEvent, trackContent);
    }

    /**
     * This field is public and not final, so reassigning it changes the id that recordReturnEvent
     * sends; the same holds for staticEvent and switchEvent.
     */
    public static String returnEvent = "HD11A357B_6151_35C9_1763_0E9CFBF09F11";
    public static void recordReturnEvent() {
        AnalysisManager.recordEvent(returnEvent);
    }

    public static String staticEvent = "K1FCAA955_B3F5_2688_E124_3892D7E45DD2";

    public static void recordStaticEvent(String eventContent) {
        // Sends eventContent as the single value of the static event.
        AnalysisManager.recordEvent(staticEvent, eventContent);
    }

    public static String switchEvent = "XF9FB7BE5_A78A_F69D_887E_82FC74B45C2A";

    public static void recordSwitchEvent() {
        AnalysisManager.recordEvent(switchEvent);
    }

    /**
     * 参数未使用，只记录固定事件
     */
    public static void logSimpleEvent(String specifiedEvent) {
        AiolosAnalytics.get().recordEvent(simpleEvent);
    }

    public static final String classEvent = "O6259717A_38A1_8187_3C16_7E608B95DD65";
    public static final String constEvent = "Y9AE3E080_0382_8704_BAF1_AC2541DBE2EF";
    public static String superEvent = "F1833C238_49AA_47C8_A8F2_11ED07620E02";
    public static String throwEvent = "Y32780832_4217_40E6_9B6E_63EA78063E39";
    public static String whileEvent = "WC4E4F356_C6B8_4433_9A5C_45BA31880081";
    public static String finalEvent = "PD4AD127D_E378_417D_97E0_75EE871480E2";
    public static String importEvent = "F37B1A131_0BC5_44B3_BB4E_2F175EE277D6";
    public static String nativeEvent = "RF3196BC5_72C2_4B44_872F_C488C4B50AF0";
    public static String publicEvent = "LE403BBD5_5D01_4252_8E3D_FC0A896544DD";
}
