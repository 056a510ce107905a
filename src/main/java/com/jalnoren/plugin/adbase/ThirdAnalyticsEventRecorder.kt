/*
 * Sends each third-party event from the ad SDK to Firebase by id alone through
 * FirebaseHelper.sendEvent; no parameters go with it.
 */
package com.jalnoren.plugin.adbase

import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder
import com.ralbetec.jalnoren.analysis.firebase.FirebaseHelper

/**
 * 广告SDK的三方统计事件：交给Firebase
 */
class ThirdAnalyticsEventRecorder : IThirdAnalyticsEventRecorder {
    override fun logEvent(eventId: String) {
        FirebaseHelper.sendEvent(eventId)
    }
}
