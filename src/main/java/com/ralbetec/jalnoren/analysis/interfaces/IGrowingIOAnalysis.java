/*
 * Declares the calls a GrowingIO statistics backend must accept: track events with no attribute,
 * one key/value pair or a map, set event and people variables, set or clear the user id, set
 * visitor properties, and record events through four recordEvent overloads, the last taking an
 * AnalyticsDataBean.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import java.util.Map;

/**
 * GrowingIO statistics backend, looked up as module "growingioAnalysis"; GrowingIOAnalysisManager is its proxy.
 */
public interface IGrowingIOAnalysis {

    void onTrack(String eventId);

    void onTrack(String eventId, String key, String value);

    void onTrackWithMap(String eventId, Map<String, String> attrs);

    void onEvar(Map<String, String> eventVars);

    void setPeopleVariable(Map<String, String> peopleVariable);

    void onSetUserId(String userId);

    void onClearUserId();

    void setVisitor(Map<String, String> properties);

    void recordEvent(String eventId);

    void recordEvent(String eventId, String aEvent);

    void recordEvent(String eventId, String aEvent, String ptoderId);

    void recordEvent(AnalyticsDataBean analyticsDataBean);
}
