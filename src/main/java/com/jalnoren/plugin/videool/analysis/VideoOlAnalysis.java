/*
 * Sends analytics events through UmengAnalytics and builds lists of AnalysisBean descriptors. Play
 * duration is measured between markStart and sendDurationEvent through the static lastStartTime,
 * which every caller of this class shares. Each build method creates one base bean from an
 * OpenAppBean, derives the others with clone() and changed fields, and returns them in a fixed
 * order. Because all adds come after every bean is built, any exception yields an empty list
 * rather than a partial one.
 */
package com.jalnoren.plugin.videool.analysis;

import android.text.TextUtils;

import com.jalnoren.bean.AnalysisBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.umeng.UmengAnalytics;
import com.jalnoren.utils.AnalysisStrUitl;
import com.jalnoren.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频友盟等第三方打点
 */
public class VideoOlAnalysis {
    /**
     * Zero means no start is pending; markStart sets it and sendDurationEvent clears it after a
     * successful send.
     */
    private static long lastStartTime;

    public static final String keyVideoOlCase = "HBB8EBF26_0CB7_21E1_4407_811A97B24362";
    public static final String keyVideoOlB = "7ccf2c83da4f4976a6c9325a119961e5";
    public static final String keyPlayEvent = "878a14f036134fa19e5586be0d60dd87";
    public static final String keyVideoOlD = "27de4c6a93984d359a16e9a4899a99aa";
    public static final String keyVideoOlE = "Q31CCB199_1D59_95E5_5ABA_1DE5C5E3EDF2";

    public static void markStart() {
        lastStartTime = System.currentTimeMillis();
    }

    public static void sendNetworkEvent() {
        String eventLabel;
        // Mobile data is checked before Wi-Fi, so if both report true the mobile-data label is
        // used; the last branch labels the no-network case.
        if (NetUtil.isUseTraffic()) {
            eventLabel = "数据网络";
        } else if (NetUtil.isWiFiActive()) {
            eventLabel = "WIFI";
        } else {
            eventLabel = "无网络";
        }
        UmengAnalytics.get().sendEvent(VideoOlUmKey.VideoOl.umVideoOlKeyA, eventLabel,true);
    }

    public static void sendDurationEvent() {
        // Example: a call 2500 ms after markStart gives 2 seconds, while a call at 800 ms gives 0
        // and returns early.
        long durationInMilli = System.currentTimeMillis() - lastStartTime;

        long durationInSeconds = durationInMilli / 1000;
        // An early return leaves lastStartTime untouched, so a later call still measures from the
        // same start, and a call with no markStart sends nothing.
        if (lastStartTime == 0 || durationInSeconds <= 0) {
            return;
        }

        String eventLabel = AnalysisStrUitl.getDuration4Analytics(durationInSeconds);

        // If the helper returns an empty label, nothing is sent and the start is kept for the next
        // call.
        if (!TextUtils.isEmpty(eventLabel)) {
            UmengAnalytics.get().sendEvent(VideoOlUmKey.MV.umMvKeySuper, eventLabel,true);
            // Clearing the start stops a repeat call from reporting the same session twice until
            // markStart runs again.
            lastStartTime = 0;
        }
    }

    /**
     * Returns four beans with status 1 to 4 in order, all with apiTag 1 and the push id in str2,
     * each carrying its own MvRePush key in str1.
     */
    public static List<AnalysisBean> buildOpenAppAnalysis(OpenAppBean openAppBean) {
        List<AnalysisBean> analysisBeanList = new ArrayList<AnalysisBean>();
        try {
            AnalysisBean analysisBean = new AnalysisBean();
            analysisBean.status = "1";
            analysisBean.apiTag = "1";
            analysisBean.str1 = VideoOlUmKey.MvRePush.umMvRePushKeyDo;
            // A null openAppBean throws here, and the catch then returns an empty list because
            // nothing has been added yet.
            analysisBean.str2 = openAppBean.pushId;

            // The copies set only status, str1 and str2; apiTag is whatever clone() carries over
            // from the base bean.
            AnalysisBean analysisBean2 = analysisBean.clone();
            analysisBean2.status = "2";
            analysisBean2.str1 = VideoOlUmKey.MvRePush.umMvRePushKeyIf;
            analysisBean2.str2 = openAppBean.pushId;

            AnalysisBean analysisBean3 = analysisBean.clone();
            analysisBean3.status = "3";
            analysisBean3.str1 = VideoOlUmKey.MvRePush.umMvRePushKeyFor;
            analysisBean3.str2 = openAppBean.pushId;

            AnalysisBean analysisBean4 = analysisBean.clone();
            analysisBean4.status = "4";
            analysisBean4.str1 = VideoOlUmKey.MvRePush.umMvRePushKeyNew;
            analysisBean4.str2 = openAppBean.pushId;

            analysisBeanList.add(analysisBean);
            analysisBeanList.add(analysisBean2);
            analysisBeanList.add(analysisBean3);
            analysisBeanList.add(analysisBean4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return analysisBeanList;
    }

    /**
     * 发送视频播放
     *
     * @param label 事件label
     */
    public static void sendPlayEvent(String label) {
        // Uses the two-argument sendEvent; recordVideoPlay calls this once per recorded play,
        // passing the action as the label.
        UmengAnalytics.get().sendEvent(keyPlayEvent, label);
    }

    /**
     * 构建广告banner
     *
     * @param openAppBean
     * @return
     */
    public static List<AnalysisBean> buildAdBannerAnalysis(OpenAppBean openAppBean) {
        // Returns eight beans as show/click pairs for status 1 to 4, all with the ad id in str2.
        // Each show bean has apiTag 1, and each click bean is a clone of its show bean with apiTag
        // switched to 3.
        List<AnalysisBean> analysisBeanList = new ArrayList<AnalysisBean>();
        try {

            AnalysisBean bannerShowAnalysisBean = new AnalysisBean();
            bannerShowAnalysisBean.status = "1";
            bannerShowAnalysisBean.apiTag = "1";
            bannerShowAnalysisBean.str1 = VideoOlUmKey.MV.umMvKeyThis;
            bannerShowAnalysisBean.str2 = openAppBean.adId;

            AnalysisBean bannerClickAnalysisBean = bannerShowAnalysisBean.clone();
            bannerClickAnalysisBean.apiTag = "3";

            // Show beans clone bannerShowAnalysisBean, whose apiTag is still 1, and change only
            // status and str1.
            AnalysisBean videoShowAnalysisBean = bannerShowAnalysisBean.clone();
            videoShowAnalysisBean.status = "2";
            videoShowAnalysisBean.str1 = VideoOlUmKey.MV.umMvKeyBreak;

            AnalysisBean videoClickAnalysisBean = videoShowAnalysisBean.clone();
            videoClickAnalysisBean.apiTag = "3";

            AnalysisBean adBannerShowAnalysisBean = bannerShowAnalysisBean.clone();
            adBannerShowAnalysisBean.status = "3";
            adBannerShowAnalysisBean.str1 = VideoOlUmKey.MV.umMvKeyCatch;

            AnalysisBean adBannerClickAnalysisBean = adBannerShowAnalysisBean.clone();
            adBannerClickAnalysisBean.apiTag = "3";

            AnalysisBean adVideoShowAnalysisBean = bannerShowAnalysisBean.clone();
            adVideoShowAnalysisBean.status = "4";
            adVideoShowAnalysisBean.str1 = VideoOlUmKey.MV.umMvKeyClass;

            AnalysisBean adVideoClickAnalysisBean = adVideoShowAnalysisBean.clone();
            adVideoClickAnalysisBean.apiTag = "3";

            analysisBeanList.add(bannerShowAnalysisBean);
            analysisBeanList.add(bannerClickAnalysisBean);
            analysisBeanList.add(videoShowAnalysisBean);
            analysisBeanList.add(videoClickAnalysisBean);
            analysisBeanList.add(adBannerShowAnalysisBean);
            analysisBeanList.add(adBannerClickAnalysisBean);
            analysisBeanList.add(adVideoShowAnalysisBean);
            analysisBeanList.add(adVideoClickAnalysisBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return analysisBeanList;
    }

    /**
     * 构建广告视频
     *
     * @param openAppBean
     * @return
     */
    public static List<AnalysisBean> buildAdVideoAnalysis(OpenAppBean openAppBean) {
        // Same layout as buildAdBannerAnalysis: status 1 to 4, each as an apiTag 1 bean followed
        // by an apiTag 3 clone, with the ad id in str2 and the MV keys For, New, Try and Case in
        // str1.
        List<AnalysisBean> analysisBeanList = new ArrayList<AnalysisBean>();
        try {
            AnalysisBean videoOpenAnalysisBean = new AnalysisBean();
            videoOpenAnalysisBean.status = "1";
            videoOpenAnalysisBean.apiTag = "1";
            videoOpenAnalysisBean.str1 = VideoOlUmKey.MV.umMvKeyFor;
            videoOpenAnalysisBean.str2 = openAppBean.adId;

            AnalysisBean videoOpenClickAnalysisBean = videoOpenAnalysisBean.clone();
            videoOpenClickAnalysisBean.apiTag = "3";

            AnalysisBean videoCloseAnalysisBean = videoOpenAnalysisBean.clone();
            videoCloseAnalysisBean.status = "2";
            videoCloseAnalysisBean.str1 = VideoOlUmKey.MV.umMvKeyNew;

            AnalysisBean videoCloseClickAnalysisBean = videoCloseAnalysisBean.clone();
            videoCloseClickAnalysisBean.apiTag = "3";

            AnalysisBean bufferAnalysisBean = videoOpenAnalysisBean.clone();
            bufferAnalysisBean.status = "3";
            bufferAnalysisBean.str1 = VideoOlUmKey.MV.umMvKeyTry;

            AnalysisBean bufferClickAnalysisBean = bufferAnalysisBean.clone();
            bufferClickAnalysisBean.apiTag = "3";

            AnalysisBean videoSuccessAnalysisBean = videoOpenAnalysisBean.clone();
            videoSuccessAnalysisBean.status = "4";
            videoSuccessAnalysisBean.str1 = VideoOlUmKey.MV.umMvKeyCase;

            AnalysisBean videoSuccessClickAnalysisBean = videoSuccessAnalysisBean.clone();
            videoSuccessClickAnalysisBean.apiTag = "3";

            analysisBeanList.add(videoOpenAnalysisBean);
            analysisBeanList.add(videoOpenClickAnalysisBean);
            analysisBeanList.add(videoCloseAnalysisBean);
            analysisBeanList.add(videoCloseClickAnalysisBean);
            analysisBeanList.add(bufferAnalysisBean);
            analysisBeanList.add(bufferClickAnalysisBean);
            analysisBeanList.add(videoSuccessAnalysisBean);
            analysisBeanList.add(videoSuccessClickAnalysisBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return analysisBeanList;
    }

    /**
     * 构建描述分析
     *
     * @return
     */
    public static List<AnalysisBean> buildDescribeAnalysis(OpenAppBean openAppBean) {
        // Returns four beans with apiTag 2, status 1 to 4 and MvRe keys in str1. Unlike the other
        // builders, it puts the description in str2 and the ad id in str3.
        List<AnalysisBean> analysisBeanList = new ArrayList<AnalysisBean>();
        try {
            AnalysisBean initAnalysisBean = new AnalysisBean();
            initAnalysisBean.status = "1";
            initAnalysisBean.apiTag = "2";
            initAnalysisBean.str1 = VideoOlUmKey.MvRe.umMvReKeyDo;
            initAnalysisBean.str2=openAppBean.describe;
            initAnalysisBean.str3 = openAppBean.adId;

            // The copies set only status and str1; str2 and str3 are whatever clone() carries over
            // from the base bean.
            AnalysisBean vInitAnalysisBean = initAnalysisBean.clone();
            vInitAnalysisBean.status = "2";
            vInitAnalysisBean.str1 = VideoOlUmKey.MvRe.umMvReKeyIf;

            AnalysisBean vStartAnalysisBean = initAnalysisBean.clone();
            vStartAnalysisBean.status = "3";
            vStartAnalysisBean.str1 = VideoOlUmKey.MvRe.umMvReKeyFor;

            AnalysisBean vEndAnalysisBean = initAnalysisBean.clone();
            vEndAnalysisBean.status = "4";
            vEndAnalysisBean.str1 = VideoOlUmKey.MvRe.umMvReKeyNew;

            analysisBeanList.add(initAnalysisBean);
            analysisBeanList.add(vInitAnalysisBean);
            analysisBeanList.add(vStartAnalysisBean);
            analysisBeanList.add(vEndAnalysisBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return analysisBeanList;
    }
}
