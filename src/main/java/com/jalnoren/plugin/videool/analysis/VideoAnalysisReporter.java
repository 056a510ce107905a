/*
 * Tracks video playback analytics for one reporter instance. Each timed event is one-shot:
 * enableRecording arms it, and recordTimedEvent consumes it by sending events and storing a
 * "tag_seconds" entry. flushPendingEvents later re-sends every stored entry paired with the total
 * count. markCaseReady and markTryReady set flags that reportPlayState combines into a single
 * status code.
 */
package com.jalnoren.plugin.videool.analysis;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

public class VideoAnalysisReporter {

    /**
     * Set by enableRecording and cleared by recordTimedEvent, so each recorded event needs its own
     * enableRecording call first.
     */
    private boolean recording;
    private boolean hasCaseFlag;
    private boolean hasTryFlag;
    private int eventCount;
    private List<String> pendingEvents = new ArrayList<>();

    String itemEventId = "fc09858f-d032-4435-acfd-bb570a8a88ee";
    String pairEventId = "8e12246e-7994-4369-9e5b-63d422755835";
    String statusEventId = "adf59fd5-6e20-4c0b-babc-8ba1e1a387fa";

    public void enableRecording() {
        recording = true;
    }

    public void recordTimedEvent(String tag, long time) {
        if (recording) {
            UmengAnalytics.get().sendEvent("EEB756CD9B0A954749651EB73599B480", true);
            AnalysisEvents.reportEvent(tag);
            try {
                // Milliseconds are truncated to seconds: tag "a" with 65432 ms becomes "a_65".
                time = time / 1000;
                String event = tag + "_" + time;
                eventCount++;
                pendingEvents.add(event);
                sendItemEvent(event);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // This is reset even if the try block throws, so a failed record still uses up the
            // armed state.
            recording = false;
        }
    }

    /**
     * Nothing clears pendingEvents, so calling this twice sends every entry again. Each entry is
     * paired with the running eventCount, not with its own position.
     */
    public void flushPendingEvents() {
        for (String event : pendingEvents) {
            sendPairEvent(String.valueOf(eventCount), event);
        }
    }

    /**
     * Both flags give "4", case only gives "1", try only gives "2", and neither gives "3". Nothing
     * in this class clears the flags.
     */
    public void reportPlayState() {
        if (hasCaseFlag && hasTryFlag) {
            sendStatusEvent("4");
        } else if (hasCaseFlag) {
            sendStatusEvent("1");
        } else if (hasTryFlag) {
            sendStatusEvent("2");
        } else {
            sendStatusEvent("3");
        }
    }

    public void markCaseReady() {
        hasCaseFlag = true;
    }

    private void sendStatusEvent(String status) {
        AiolosAnalytics.get().recordEvent(statusEventId, status);
    }

    public void markTryReady() {
        hasTryFlag = true;
    }

    private void sendItemEvent(String event) {
        AiolosAnalytics.get().recordEvent(itemEventId, event);
    }

    private void sendEmptyPair(String str1, String str2) {
    }

    private void sendPairEvent(String count, String event) {
        AiolosAnalytics.get().recordEvent(pairEventId, count, event);
    }
}
