/*
 * Tracks video plays for analytics in a prepare-then-record cycle. prepareRecord arms one
 * recording, and the next recordVideoPlay sends count and play events, queues a label and disarms.
 * flushEvents later reports every queued label with the total play count. reportSummary sends one
 * code built from two flags set by onForeground and markAdShown, through AiolosAnalytics with the
 * event ids held in the fields.
 */
package com.jalnoren.plugin.videool.analysis;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 视频埋点记录的管理类
 */
public class VideoAnalysisManager {

    /**
     * 单视频打点事件eventId
     */
    String eventIdSingle = "fc09858f-d032-4435-acfd-bb570a8a88ee";
    /**
     * 多视频打点事件eventId
     */
    String eventIdMulti = "8e12246e-7994-4369-9e5b-63d422755835";
    /**
     * 概要打点事件eventId
     */
    String eventIdSummary = "adf59fd5-6e20-4c0b-babc-8ba1e1a387fa";
    /**
     * 已记录的视频播放次数
     */
    private int eventCount;
    /**
     * 视频是否播放过广告
     */
    private boolean hasAdShown = false;
    /**
     * 是否已调用 onForeground()
     */
    private boolean isForeground = false;
    /**
     * 是否等待记录下一次播放
     */
    private boolean isPending = false;
    /**
     * 用于添加多个视频时间的List
     */
    private List<String> pendingEvents = new ArrayList<>();

    /**
     * 记录视频播放情况
     *
     * @param eventAction    事件值
     * @param playDurationMs 播放时长，单位毫秒
     */
    public void recordVideoPlay(String eventAction, long playDurationMs) {
        // Calls made without a preceding prepareRecord are ignored, so each prepare yields at most
        // one recorded play.
        if (isPending) {
            UmengAnalytics.get().sendEvent(VideoOlUmKey.MV.umMvKeyFinal, true);
            VideoOlAnalysis.sendPlayEvent(eventAction);
            try {
                // Duration is truncated to whole seconds: action "home" with 12500 ms gives
                // "home_12".
                String eventLabel = eventAction + "_" + playDurationMs / 1000;
                eventCount += 1;
                pendingEvents.add(eventLabel);
                //记录自定义事件
                recordPlayEvent(eventLabel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reset happens even if the try block threw, so a failed recording still uses up
            // the prepare.
            isPending = false;
        }
    }

    /**
     * 上报所有已记录的多视频事件
     */
    public void flushEvents() {
        // The list is not cleared here, so a second call sends every label again, each paired with
        // the count at that moment.
        for (String pendingEvent : pendingEvents) {
            //播放情况事件
            recordEventWithValue(String.valueOf(eventCount), pendingEvent);
        }
    }

    public void onForeground() {
        isForeground = true;
    }

    /**
     * 记录概要打点事件
     */
    public void reportSummary() {
        // Both flags are only ever set to true in this class, so the code reflects whether each
        // happened at any time in this instance's life: 4 for both, 1 for foreground only, 2 for
        // ad only, 3 for neither.
        if (isForeground && hasAdShown) {
            recordSummary("4");
        } else if (isForeground) {
            recordSummary("1");
        } else if (hasAdShown) {
            recordSummary("2");
        } else {
            recordSummary("3");
        }
    }


    /**
     * 准备播放，准备记录打点事件
     */
    public void prepareRecord() {
        isPending = true;
    }

    private void recordSummary(String eventLabel) {
        AiolosAnalytics.get().recordEvent(eventIdSummary, eventLabel);
    }

    /**
     * 标记视频播放过广告
     */
    public void markAdShown() {
        hasAdShown = true;
    }

    /**
     * 记录单视频播放事件
     *
     * @param eventLabel 事件label
     */
    private void recordPlayEvent(String eventLabel) {
        AiolosAnalytics.get().recordEvent(eventIdSingle, eventLabel);
    }


    /**
     * 记录多视频播放事件
     *
     * @param eventAction 事件值
     * @param eventLabel  事件Label
     */
    private void recordEventWithValue(String eventAction, String eventLabel) {
        AiolosAnalytics.get().recordEvent(eventIdMulti, eventAction, eventLabel);
    }

    /**
     * 空实现，不做任何操作
     */
    private void noopRecord(String codeSegment1, String codeSegment2) {

    }
}
