package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.SharjahAnalysisManager;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;

/**
 * Statistics entry of the app: events go to every registered backend through RecordEventManager;
 * aiolos() and sharjah() give the single backends. A tag and msg kept by saveEvent are sent with
 * the next event of that id, where its own tag or msg is empty.
 */
public class AnalysisManager {

    public static void recordEvent(String eventId) {
        RecordEventManager.getInstance().recordEvent(eventId, true);
    }

    public static void recordEvent(String eventId, String value) {
        RecordEventManager.getInstance().recordEvent(eventId, value, true);
    }

    public static void recordEvent(String eventId, String key, String value) {
        RecordEventManager.getInstance().recordEvent(eventId, key, value, true);
    }

    public static void saveEvent(String eventId, String tag, String msg) {
        RecordEventManager.getInstance().saveEvent(eventId, tag, msg);
    }

    public static IAiolosAnalysis aiolos() {
        return AiolosAnalysisManager.getInstance();
    }

    public static ISharjahAnalysis sharjah() {
        return SharjahAnalysisManager.getInstance();
    }
}
