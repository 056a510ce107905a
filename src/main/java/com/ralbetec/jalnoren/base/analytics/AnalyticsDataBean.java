/*
 * Carries one analytics event through plain accessors: its name, source codes, creation and play
 * times, extra string pairs and an immediate flag.
 */
package com.ralbetec.jalnoren.base.analytics;

import java.util.Map;

/**
 * 一条统计事件的数据
 */
public class AnalyticsDataBean {
    private String eventName;
    private String[] source;
    private long createTime;
    private long playTime;
    private Map<String, String> customExtras;
    private boolean immediate;

    /**
     * 事件ID 即事件名
     */
    public void setEventID(String eventId) {
        // The ID is stored as the event name, so getEventName returns exactly what setEventID
        // received.
        this.eventName = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String[] getSource() {
        return source;
    }

    public void setSource(String[] source) {
        this.source = source;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    /**
     * Returns the stored map reference itself, so a caller's later changes to that map show up
     * here.
     */
    public Map<String, String> getCustomExtras() {
        return customExtras;
    }

    public void setCustomExtras(Map<String, String> customExtras) {
        this.customExtras = customExtras;
    }

    public boolean isImmediate() {
        return immediate;
    }
}
