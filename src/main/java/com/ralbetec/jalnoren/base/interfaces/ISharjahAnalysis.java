/*
 * Records events to the Sharjah analytics backend, with or without source codes, queued or
 * immediate, and optionally with explicit creation and play times.
 */
package com.ralbetec.jalnoren.base.interfaces;

import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;

/**
 * Sharjah 统计后台
 */
public interface ISharjahAnalysis {
    void recordEvent(String eventName, Map<String, String> map);

    void recordEvent(String eventName, String[] codes, Map<String, String> map);

    void recordEventImmediate(String eventName, Map<String, String> map);

    void recordEventImmediate(String eventName, String[] codes, Map<String, String> map);

    void recordEventWidthTime(String eventName, long createTime, long playTime, Map<String, String> map);

    void recordEventWidthTime(String eventName, String[] codes, long createTime, long playTime, Map<String, String> map);

    void recordEventImmediateWidthTime(String eventName, long createTime, long playTime, Map<String, String> map);

    void recordEventImmediateWidthTime(String eventName, String[] codes, long createTime, long playTime, Map<String, String> map);

    /**
     * Takes all of an event's fields at once, including the immediate flag carried by the bean.
     */
    void recordEvent(AnalyticsDataBean analyticsDataBean);
}
