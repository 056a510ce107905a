package com.jalnoren.umeng;

import android.content.Context;

import com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's Umeng statistics: forwards to UmengAnalysisManager (the proxy of module
 * "umengAnalysis").
 */
public class UmengAnalytics {
    private static final UmengAnalytics INSTANCE = new UmengAnalytics();

    public static UmengAnalytics get() {
        return INSTANCE;
    }

    private static UmengAnalysisManager umeng() {
        return UmengAnalysisManager.getInstance();
    }

    public void sendEvent(String eventId) {
        umeng().recordEvent(eventId);
    }

    public void sendEvent(String eventId, String label) {
        umeng().recordEvent(eventId, label);
    }

    /** An event with its label; the flag asks for it to be sent at once, which the recorder always does. */
    public void sendEvent(String eventId, String label, boolean now) {
        umeng().recordEvent(eventId, label);
    }

    /** An event whose label is the flag ("true" / "false"). */
    public void sendEvent(String eventId, boolean flag) {
        umeng().recordEvent(eventId, String.valueOf(flag));
    }

    public void sendEventWithMap(String eventId, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        umeng().sendEvent(eventId, map);
    }

    /** An event with a counted value (e.g. a duration). */
    public void sendEventValue(String eventId, int value) {
        umeng().onEventValue(context(), eventId, new HashMap<>(), value);
    }

    public void sendEventValueWithMap(String eventId, String key, String value, int du) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        umeng().onEventValue(context(), eventId, map, du);
    }

    public void sendEventValueWithAge(String eventId, String age, int du) {
        sendEventValueWithMap(eventId, "age", age, du);
    }

    /** An event with the params given as a JSON object. */
    public void onEventObject(String eventId, String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (Exception e) {
            // not a JSON object: no params
        }
        umeng().onEventObject(context(), eventId, map);
    }

    public void beginPage(String pageName) {
        umeng().beginPage(pageName);
    }

    public void endPage(String pageName) {
        umeng().endPage(pageName);
    }

    public void onEventBegin(String eventName, String key, String value) {
        umeng().onEventBegin(eventName, key, value);
    }

    public void onEventEnd(Context context, String eventName, String key, String value) {
        umeng().onEventEnd(context, eventName, key, value);
    }

    private static Context context() {
        return BBHelper.getAppContext();
    }
}
