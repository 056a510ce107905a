/*
 * Turns the analysis calls into calls on the Aiolos SDK by three routes: send and sendMap record
 * an event of a named kind with string values, setParam sets a common param, and the device
 * getters read Android settings or stored ids. startTimes links a start call to the first matching
 * end call by event id, and that end adds the elapsed milliseconds as "duration". ids keeps the
 * ids given through putId so their getters can return them. One eagerly built instance holds both
 * maps, which are concurrent.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.jalnoren.aiolos.Aiolos;
import com.jalnoren.aiolos.AiolosConfigBuild;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.proxy.OnExitListener;
import com.ralbetec.jalnoren.base.BBHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Aiolos backend (module "aiolosAnalysis"): hands every call to the Aiolos SDK as an event of
 * its kind, or as a param sent with all later events (tags, keys, ids). startEvent / endEvent pairs
 * are sent with the time between them.
 */
public class AiolosAnalysisImpl implements IAiolosAnalysis {
    private static final AiolosAnalysisImpl INSTANCE = new AiolosAnalysisImpl();

    /**
     * Start time in milliseconds per event id, shared by startEvent, startEventWithKey and every
     * end method. A second start for the same id replaces the first time. ConcurrentHashMap
     * rejects null keys, so a null event id throws NullPointerException on start or end.
     */
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();
    /**
     * Holds only non-null values, under the keys oaid, vaid and aaid.
     */
    private final Map<String, String> ids = new ConcurrentHashMap<>();

    public static AiolosAnalysisImpl getInstance() {
        return INSTANCE;
    }

    /** Sends an event of this kind; values are given as key, value pairs, null values left out. */
    private static void send(String kind, String eventId, String... keyValues) {
        // LinkedHashMap keeps the pairs in argument order. A repeated key keeps its last non-null
        // value.
        Map<String, String> values = new LinkedHashMap<>();
        // Walks the arguments as key, value pairs, and a trailing key without a value is ignored.
        // Example: ("tag", null, "msg", "hi") yields {msg=hi}. With no pairs, the event is
        // recorded with an empty map.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                values.put(keyValues[i], keyValues[i + 1]);
            }
        }
        Aiolos.getInstance().record(kind, eventId, values);
    }

    private static void sendMap(String kind, String eventId, String value, Map<String, String> map) {
        // Copies the caller's map, so adding "value" never changes it. A null map starts empty. A
        // non-null value replaces any "value" key already in the map.
        Map<String, String> values = map == null ? new HashMap<>() : new HashMap<>(map);
        if (value != null) {
            values.put("value", value);
        }
        Aiolos.getInstance().record(kind, eventId, values);
    }

    private static void setParam(String key, String value) {
        Aiolos.getInstance().setCommonParam(key, value);
    }

    private void start(String eventId, String tag, String msg) {
        startTimes.put(eventId, System.currentTimeMillis());
        send("start", eventId, "tag", tag, "msg", msg);
    }

    private void end(String kind, String eventId, String tag, String msg) {
        // remove takes the start time out, so only the first end after a start gets a duration.
        // Example: a start at 1000 ms and an end at 1450 ms send duration "450". An end with no
        // start leaves duration out.
        Long start = startTimes.remove(eventId);
        String duration = start == null ? null : String.valueOf(System.currentTimeMillis() - start);
        send(kind, eventId, "tag", tag, "msg", msg, "duration", duration);
    }

    @Override
    public void startEvent(String eventId) {
        start(eventId, null, null);
    }

    @Override
    public void startEvent(String eventId, String tag) {
        start(eventId, tag, null);
    }

    @Override
    public void startEvent(String eventId, String tag, String msg) {
        start(eventId, tag, msg);
    }

    @Override
    public void endEvent(String eventId) {
        end("end", eventId, null, null);
    }

    @Override
    public void startTrack(String eventId, String value) {
        send("track", eventId, "value", value);
    }

    @Override
    public void startTrack(String eventId, String value, String value2) {
        send("track", eventId, "value", value, "value2", value2);
    }

    @Override
    public void startTrack(String eventId, Map<String, String> map) {
        // Goes through sendMap with no value, so the map's entries are sent with no "value" key
        // added.
        sendMap("track", eventId, null, map);
    }

    @Override
    public void startTrack(String eventId, String value, Map<String, String> map) {
        sendMap("track", eventId, value, map);
    }

    @Override
    public void setCS(String key, String value) {
        setParam(key, value);
    }

    @Override
    public void enterModule(String module) {
        // Module, view and page calls use the name itself as the event id. Only the two-argument
        // viewActivating adds a value, the parent name.
        send("module_enter", module);
    }

    @Override
    public void exitModule(String module) {
        send("module_exit", module);
    }

    @Override
    public void viewActivating(String viewName) {
        send("view", viewName);
    }

    @Override
    public void viewActivating(String parentName, String viewName) {
        send("view", viewName, "parent", parentName);
    }

    @Override
    public void initDevice() {
        AiolosHelper.initDevice();
    }

    @Override
    public void setGoogleAppInstanceId(String id) {
        setParam("googleAppInstanceId", id);
    }

    @Override
    public void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime) {
        setHuaweiPromoteInfo(channel, clickTime, installCompleteTime, null);
    }

    @Override
    public void setHuaweiPromoteInfo(String channel, String clickTime, String installCompleteTime, String trackId) {
        // Promote data goes out as an event under a fixed id, not as params. Null fields are left
        // out, such as the trackId of the three-argument form.
        send("promote", "huawei", "channel", channel, "clickTime", clickTime, "installTime", installCompleteTime, "trackId", trackId);
    }

    @Override
    public void setHonorPromoteInfo(String channel, String clickTime, String installCompleteTime, String trackId) {
        send("promote", "honor", "channel", channel, "clickTime", clickTime, "installTime", installCompleteTime, "trackId", trackId);
    }

    @Override
    public void setTofKey(String key, String value) {
        // The key gets the prefix "tof_", so setTofKey("a", v) sets param tof_a.
        setParam("tof_" + key, value);
    }

    @Override
    public void setMsaData(String oaid, String vaid, String aaid) {
        // oaid goes through setOaid, which uses the same putId path as the other two ids.
        setOaid(oaid);
        putId("vaid", vaid);
        putId("aaid", aaid);
    }

    @Override
    public void setAppSetId(String appSetId) {
        setParam("appSetId", appSetId);
    }

    @Override
    public void loginAction(String accountId, String loginSignature, int vipType, long startTime, long endTime) {
        // The account id becomes a common param before the login event, which also uses it as its
        // event id. The numbers are sent as decimal strings. Example: vipType 2 is sent as "2".
        setParam("accountId", accountId);
        send("login", accountId, "vipType", String.valueOf(vipType), "startTime", String.valueOf(startTime),
                "endTime", String.valueOf(endTime));
    }

    @Override
    public void setTag(String key, String value) {
        setParam(key, value);
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getAndroidid() {
        try {
            // Any exception while reading the setting gives an empty string, and a null id does
            // too.
            String id = Settings.Secure.getString(BBHelper.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    private void putId(String key, String value) {
        // A null value is dropped both locally and for the SDK, so the last non-null id is kept.
        if (value != null) {
            ids.put(key, value);
            setParam(key, value);
        }
    }

    private String id(String key) {
        String value = ids.get(key);
        // Ids never set read as empty strings, not null.
        return value == null ? "" : value;
    }

    @Override
    public String getOaid() {
        return id("oaid");
    }

    @Override
    public void setOaid(String oaid) {
        putId("oaid", oaid);
    }

    @Override
    public String getAaid() {
        return id("aaid");
    }

    @Override
    public String getVaid() {
        return id("vaid");
    }

    /** Not collected: these device ids are left empty. */
    @Override
    public String getOpenID() {
        return "";
    }

    @Override
    public String getSerial() {
        return "";
    }

    @Override
    public String getMac() {
        return "";
    }

    @Override
    public String getImei() {
        return "";
    }

    @Override
    public String getDeviceid() {
        return getAndroidid();
    }

    @Override
    public String getDeviceInitInfo() {
        // The JSON keeps insertion order. osVersion is the API level as a string, such as "34".
        // inited asks the SDK at call time.
        Map<String, String> info = new LinkedHashMap<>();
        info.put("deviceId", getDeviceid());
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        info.put("inited", String.valueOf(Aiolos.getInstance().isDeviceInited()));
        return new JSONObject(info).toString();
    }

    /** Not known without the Aiolos server. */
    @Override
    public String getAppUserType() {
        return "";
    }

    @Override
    public String getDeviceUserType() {
        return "";
    }

    @Override
    public Map<String, String> getAiolosHeader() {
        Map<String, String> header = new HashMap<>();
        AiolosConfigBuild config = Aiolos.getInstance().getConfig();
        // Without an SDK config, only sessionId and deviceId are filled. A new map is built on
        // each call.
        if (config != null) {
            header.put("appKey", config.getAppKey());
            header.put("productId", String.valueOf(config.getProductID()));
            header.put("channel", config.getChannel());
        }
        header.put("sessionId", getCurrentSessionId());
        header.put("deviceId", getDeviceid());
        return header;
    }

    @Override
    public long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /** A/B test groups come from the Aiolos server; with none answered, a test has no result. */
    @Override
    public void requestABTest(String testKey, String testVar) {
        send("abtest_request", testKey, "var", testVar);
    }

    @Override
    public String getABTestResult(String testKey, String testVar) {
        return null;
    }

    @Override
    public void requestABTestNew(String testKey, String testVar) {
        send("abtest_request", testKey, "var", testVar);
    }

    @Override
    public String getABTestResultNew(String testKey, String testVar) {
        return null;
    }

    @Override
    public boolean isABTestNeedReportNew(String testKey, String testVar) {
        // True only when getABTestResultNew gives a non-null result.
        return getABTestResultNew(testKey, testVar) != null;
    }

    @Override
    public void onCreate(String activityName) {
        send("page_create", activityName);
    }

    @Override
    public void onResume(String activityName) {
        send("page_resume", activityName);
    }

    @Override
    public void onStop(String activityName) {
        send("page_stop", activityName);
    }

    @Override
    public void onPause(String activityName) {
        send("page_pause", activityName);
    }

    @Override
    public void onStart(String activityName) {
        send("page_start", activityName);
    }

    /** Events are handed over as they come, so nothing is left to send at exit. */
    @Override
    public void onExit(OnExitListener onExitListener) {
        if (onExitListener != null) {
            // Calls the listener at once, on the caller's thread; a null listener is skipped.
            onExitListener.onExit();
        }
    }

    @Override
    public void calculateEvent(String eventId) {
        // The forms without a gap pass gapTime 0, which is still sent as "0".
        calculateEvent(eventId, 0);
    }

    @Override
    public void calculateEvent(String eventId, String msg) {
        calculateEvent(eventId, msg, 0);
    }

    @Override
    public void calculateEvent(String eventId, String tag, String msg) {
        calculateEvent(eventId, tag, msg, 0);
    }

    @Override
    public void calculateEvent(String eventId, int gapTime) {
        send("calculate", eventId, "gapTime", String.valueOf(gapTime));
    }

    @Override
    public void calculateEvent(String eventId, String msg, int gapTime) {
        send("calculate", eventId, "msg", msg, "gapTime", String.valueOf(gapTime));
    }

    @Override
    public void calculateEvent(String eventId, String tag, String msg, int gapTime) {
        send("calculate", eventId, "tag", tag, "msg", msg, "gapTime", String.valueOf(gapTime));
    }

    @Override
    public void endEventAction(String eventId) {
        end("end_action", eventId, null, null);
    }

    @Override
    public void endEventAction(String eventId, String msg) {
        end("end_action", eventId, null, msg);
    }

    @Override
    public void endEventAction(String eventId, String tag, String msg) {
        end("end_action", eventId, tag, msg);
    }

    @Override
    public void setUserTagParams(String keyString, String paramJson) {
        // The key gets the prefix "userTag_", so setUserTagParams("vip", json) sets param
        // userTag_vip.
        setParam("userTag_" + keyString, paramJson);
    }

    @Override
    public void setUserTagParams(Map<String, String> map) {
        // A null map sets nothing.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                setParam("userTag_" + entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public String getZmt() {
        return "";
    }

    @Override
    public String getCurrentSessionId() {
        return Aiolos.getInstance().getSessionId();
    }

    @Override
    public void recordEventWithKey(String eventKey, String key, String value) {
        send("event", eventKey, key, value);
    }

    @Override
    public void recordEventWithKey(String eventKey, String key, String value, String tag, String msg) {
        send("event", eventKey, key, value, "tag", tag, "msg", msg);
    }

    @Override
    public void startEventWithKey(String eventKey, String key, String value) {
        startEventWithKey(eventKey, key, value, null, null);
    }

    @Override
    public void startEventWithKey(String eventKey, String key, String value, String tag, String msg) {
        // Shares startTimes with start, so a start and a keyed start with the same id overwrite
        // each other's time. The caller's key and value come first, so a key of "tag" or "msg" is
        // replaced by a non-null tag or msg.
        startTimes.put(eventKey, System.currentTimeMillis());
        send("start", eventKey, key, value, "tag", tag, "msg", msg);
    }

    @Override
    public void endEventWithKey(String eventKey, String key, String value) {
        endEventWithKey(eventKey, key, value, null, null);
    }

    @Override
    public void endEventWithKey(String eventKey, String key, String value, String tag, String msg) {
        // Takes the start time from the shared map, as end does, so any end method can take a time
        // from either kind of start.
        Long start = startTimes.remove(eventKey);
        send("end", eventKey, key, value, "tag", tag, "msg", msg,
                "duration", start == null ? null : String.valueOf(System.currentTimeMillis() - start));
    }

    @Override
    public void updateUserTag(long timeStample, String paramJson, Map<String, String> map) {
        // The tag params are set before the update event is recorded.
        setUserTagParams(map);
        send("user_tag", "update", "time", String.valueOf(timeStample), "params", paramJson);
    }

    @Override
    public void recordEvent(String eventId) {
        send("event", eventId);
    }

    @Override
    public void recordEvent(String eventId, String tag) {
        send("event", eventId, "tag", tag);
    }

    @Override
    public void recordEvent(String eventId, String tag, String msg) {
        send("event", eventId, "tag", tag, "msg", msg);
    }
}
