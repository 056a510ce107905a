package com.ralbetec.jalnoren.ad.core;

/**
 * Receives the ad SDK's own events for the app's analytics.
 */
public interface IThirdAnalyticsEventRecorder {
    void logEvent(String eventId);
}
