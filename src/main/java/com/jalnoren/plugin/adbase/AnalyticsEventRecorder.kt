/*
 * Implements the ad core's analytics hook by handing each event to
 * AiolosAnalysisManager.startTrack; a null parameter map is sent as an empty map.
 */
package com.jalnoren.plugin.adbase

import com.ralbetec.jalnoren.ad.core.AdConfig
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager

/**
 * 广告SDK自有统计：交给Aiolos
 */
class AnalyticsEventRecorder : AdConfig.IAnalyticsEventRecorder {
    override fun recordEvent(eventId: String, params: Map<String, String>?) {
        AiolosAnalysisManager.getInstance().startTrack(eventId, params ?: emptyMap())
    }
}
