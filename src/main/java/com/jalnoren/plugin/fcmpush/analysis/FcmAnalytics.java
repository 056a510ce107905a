/*
 * Reports one FCM push event to two analytics back ends, passing each the same event id and the
 * source name FCM.
 */
package com.jalnoren.plugin.fcmpush.analysis;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.umeng.UmengAnalytics;

/**
 * @desc : FCM统计相关
 */
public class FcmAnalytics {

    private static final String SOURCE_NAME = "FCM";

    /**
     * 统计FCM推送消息事件
     */
    public static void recordFcmEvent() {
        AiolosAnalytics.get().recordEvent(AnalysisEventIds.EVENT_ID, SOURCE_NAME);
        UmengAnalytics.get().sendEvent(AnalysisEventIds.EVENT_ID, SOURCE_NAME);
    }

}
