package com.jalnoren.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.analysis.aiolos.AiolosHelper;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's Aiolos statistics: forwards to AiolosAnalysisManager (the proxy of module
 * "aiolosAnalysis").
 */
public class AiolosAnalytics {
    private static final AiolosAnalytics INSTANCE = new AiolosAnalytics();

    public static AiolosAnalytics get() {
        return INSTANCE;
    }

    private static AiolosAnalysisManager aiolos() {
        return AiolosAnalysisManager.getInstance();
    }

    public void recordEvent(String eventId) {
        aiolos().recordEvent(eventId);
    }

    public void recordEvent(String eventId, String msg) {
        aiolos().recordEvent(eventId, msg);
    }

    public void recordEvent(String eventId, String tag, String msg) {
        aiolos().recordEvent(eventId, tag, msg);
    }

    public void startEvent(String eventId) {
        aiolos().startEvent(eventId);
    }

    public void startEvent(String eventId, String tag) {
        aiolos().startEvent(eventId, tag);
    }

    public void startEvent(String eventId, String tag, String msg) {
        aiolos().startEvent(eventId, tag, msg);
    }

    public void endEvent(String eventId) {
        aiolos().endEvent(eventId);
    }

    public void viewActivating(String viewName) {
        aiolos().viewActivating(viewName);
    }

    public void viewActivating(String parentName, String viewName) {
        aiolos().viewActivating(parentName, viewName);
    }

    public void startTrack(String eventId, String value) {
        aiolos().startTrack(eventId, value);
    }

    public void startTrack(String eventId, String value, String value2) {
        aiolos().startTrack(eventId, value, value2);
    }

    public void startTrack(String eventId, Map<String, String> map) {
        aiolos().startTrack(eventId, map);
    }

    /** startTrack with the params given as a JSON object. */
    public void startTrackMap(String eventId, String jsonMap) {
        aiolos().startTrack(eventId, jsonToMap(jsonMap));
    }

    public void startTrackMap(String eventId, String value, String jsonMap) {
        aiolos().startTrack(eventId, value, jsonToMap(jsonMap));
    }

    public void setTofKey(String key, String value) {
        aiolos().setTofKey(key, value);
    }

    public void setTag(String key, String value) {
        aiolos().setTag(key, value);
    }

    /**
     * The signed-in account ("" when signed out): sent with the events from now on, and kept for
     * the next start of Aiolos (AiolosHelper.aiolosInit).
     */
    public void setAccountId(String accountId) {
        aiolos().setCS("accountId", accountId);
        long id = 0;
        try {
            id = TextUtils.isEmpty(accountId) ? 0 : Long.parseLong(accountId);
        } catch (NumberFormatException e) {
            // not a numeric id: nothing kept for the next start
        }
        CommonSpUtil.get().putLong(AiolosHelper.SP_AIOLOS_ANALYTICS_ACCOUNT, id);
    }

    public void requestABTest(String testKey, String testVar) {
        aiolos().requestABTest(testKey, testVar);
    }

    public String getABTestResult(String testKey, String testVar) {
        return aiolos().getABTestResult(testKey, testVar);
    }

    public void requestABTestNew(String testKey, String testVar) {
        aiolos().requestABTestNew(testKey, testVar);
    }

    public String getABTestResultNew(String testKey, String testVar) {
        return aiolos().getABTestResultNew(testKey, testVar);
    }

    public boolean isABTestNeedReport(String testKey, String testVar) {
        return aiolos().isABTestNeedReportNew(testKey, testVar);
    }

    public String getOaid() {
        return aiolos().getOaid();
    }

    public String getAndroidId(Context context) {
        return aiolos().getAndroidid();
    }

    /** A Lua error of the game engine, sent as an event. */
    public void caughtLuaError(String error) {
        aiolos().startTrack("caughtLuaError", error);
    }

    /** A Unity error of the game engine, sent as an event. */
    public void caughtU3dError(String error) {
        aiolos().startTrack("caughtU3dError", error);
    }

    /** Where the engine is (screen, sprite): sent with the events from now on, for crash reports. */
    public void cppCrashPath(String screenName) {
        aiolos().setCS("cppCrashPath", screenName);
    }

    public void cppCrashPath(String screenName, String spriteName) {
        aiolos().setCS("cppCrashPath", screenName + "/" + spriteName);
    }

    private static Map<String, String> jsonToMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            // not a JSON object: no params
        }
        return map;
    }
}
