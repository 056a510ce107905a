/*
 * Declares what the Aiolos statistics backend offers: timed events (startEvent / endEvent,
 * endEventAction, keyed start and end), plain, tracked and calculated events, common params and
 * user tags, page lifecycle events, device and session ids, and A/B test calls. In
 * AiolosAnalysisImpl each call becomes an Aiolos event or common param. There, unknown ids read as
 * empty strings and test results as null.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.analysis.proxy.OnExitListener;

import java.util.Map;

/**
 * Aiolos statistics backend, registered as module "aiolosAnalysis"; AiolosAnalysisManager is its proxy.
 */
public interface IAiolosAnalysis {

    /**
     * A start pairs with a later end of the same id. In AiolosAnalysisImpl that end sends the
     * elapsed milliseconds, and an end with no start sends none.
     */
    void startEvent(String eventId);

    void startEvent(String eventId, String tag);

    void startEvent(String eventId, String tag, String msg);

    void endEvent(String eventId);

    void startTrack(String eventId, String value);

    void startTrack(String eventId, String value, String value2);

    void startTrack(String eventId, Map<String, String> map);

    void startTrack(String eventId, String value, Map<String, String> map);

    /**
     * In AiolosAnalysisImpl, setCS and setTag both set a common param under the caller's key.
     */
    void setCS(String key, String value);

    void enterModule(String module);

    void exitModule(String module);

    void viewActivating(String viewName);

    void viewActivating(String parentName, String viewName);

    void initDevice();

    void setGoogleAppInstanceId(String id);

    void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime);

    void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime, String trackId);

    void setHonorPromoteInfo(String channel, String clickTime, String installCompleteTime, String trackId);

    void setTofKey(String key, String value);

    /**
     * In AiolosAnalysisImpl, a null id is skipped and any earlier value is kept.
     */
    void setMsaData(String oaid, String vaid, String aaid);

    void setAppSetId(String appSetId);

    void loginAction(String accountId, String loginSignature, int vipType, long startTime, long endTime);

    void setTag(String key, String value);

    /**
     * The id getters return "" rather than null when AiolosAnalysisImpl has no value.
     */
    String getAndroidid();

    String getOaid();

    void setOaid(String oaid);

    String getAaid();

    String getVaid();

    String getOpenID();

    String getSerial();

    String getMac();

    String getImei();

    String getDeviceid();

    String getDeviceInitInfo();

    String getAppUserType();

    String getDeviceUserType();

    Map<String, String> getAiolosHeader();

    long getTimeStamp();

    /**
     * AiolosAnalysisImpl only records a request event. Its result getters return null, so
     * isABTestNeedReportNew is false there.
     */
    void requestABTest(String testKey, String testVar);

    String getABTestResult(String testKey, String testVar);

    void requestABTestNew(String testKey, String testVar);

    String getABTestResultNew(String testKey, String testVar);

    boolean isABTestNeedReportNew(String testKey, String testVar);

    void onCreate(String activityName);

    void onResume(String activityName);

    void onStop(String activityName);

    void onPause(String activityName);

    void onStart(String activityName);

    /**
     * AiolosAnalysisImpl calls the listener straight away when it is non-null.
     */
    void onExit(OnExitListener onExitListener);

    void calculateEvent(String eventId);

    void calculateEvent(String eventId, String msg);

    void calculateEvent(String eventId, String tag, String msg);

    /**
     * gapTime is sent as a decimal string. The forms without it send 0.
     */
    void calculateEvent(String eventId, int gapTime);

    void calculateEvent(String eventId, String msg, int gapTime);

    void calculateEvent(String eventId, String tag, String msg, int gapTime);

    void endEventAction(String eventId);

    void endEventAction(String eventId, String msg);

    void endEventAction(String eventId, String tag, String msg);

    void setUserTagParams(String keyString, String paramJson);

    void setUserTagParams(Map<String,String> map);

    String getZmt();

    String getCurrentSessionId();

    /**
     * key and value are sent as one extra pair in the event.
     */
    void recordEventWithKey(String eventKey, String key, String value);

    void recordEventWithKey(String eventKey, String key, String value, String tag, String msg);

    void startEventWithKey(String eventKey, String key, String value);

    void startEventWithKey(String eventKey, String key, String value, String tag, String msg);

    void endEventWithKey(String eventKey, String key, String value);

    void endEventWithKey(String eventKey, String key, String value, String tag, String msg);

    /**
     * In AiolosAnalysisImpl, the map's entries become userTag_ params before the update event
     * carrying timeStample and paramJson is recorded.
     */
    void updateUserTag(long timeStample, String paramJson, Map<String,String> map);

    void recordEvent(String eventId);

    void recordEvent(String eventId, String msg);

    void recordEvent(String eventId, String tag, String msg);
}
