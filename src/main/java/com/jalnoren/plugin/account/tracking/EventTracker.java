/*
 * Records every action under one fixed event name, so all actions from the redemption-code page
 * group together.
 */
package com.jalnoren.plugin.account.tracking;

import com.jalnoren.analytics.AiolosAnalytics;

/**
 * 兑换码页面的埋点
 */
public class EventTracker {
    private static final String EVENT_EXCHANGE_CODE = "会员兑换码";

    public static void logEvent(String action) {
        AiolosAnalytics.get().recordEvent(EVENT_EXCHANGE_CODE, action);
    }
}
