/*
 * Static entry point to analytics: plain events go to the RecordEventManager singleton, while
 * aiolos and sharjah return the singletons of those two backends.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager;

/**
 * 统计代理：常规事件发给所有统计渠道（RecordEventManager），也可单独取经分、Sharjah 统计
 */
public class AnalysisManager {
    private AnalysisManager() {
    }

    public static void recordEvent(String eventId) {
        RecordEventManager.getInstance().recordEvent(eventId);
    }

    /**
     * The overloads differ only in what they forward: an event id alone, with a value, or with a
     * key and value.
     */
    public static void recordEvent(String eventId, String value) {
        RecordEventManager.getInstance().recordEvent(eventId, value);
    }

    public static void recordEvent(String eventId, String key, String value) {
        RecordEventManager.getInstance().recordEvent(eventId, key, value);
    }

    /**
     * 先保存事件的标签和信息，之后的同 id 事件可带上
     */
    public static void saveEvent(String eventId, String tag, String msg) {
        RecordEventManager.getInstance().saveEvent(eventId, tag, msg);
    }

    /**
     * Returned as the IAiolosAnalysis interface, while sharjah returns the concrete manager class.
     */
    public static IAiolosAnalysis aiolos() {
        return AiolosAnalysisManager.getInstance();
    }

    public static SharjahAnalysisManager sharjah() {
        return SharjahAnalysisManager.getInstance();
    }
}
