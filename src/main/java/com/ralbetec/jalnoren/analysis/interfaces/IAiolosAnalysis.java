package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.analysis.proxy.OnExitListener;

import java.util.Map;

/**
 * Aiolos statistics backend, registered as module "aiolosAnalysis"; AiolosAnalysisManager is its proxy.
 */
public interface IAiolosAnalysis {

    void startEvent(String string);

    void startEvent(String string, String string2);

    void startEvent(String string, String string2, String string3);

    void endEvent(String string);

    void startTrack(String string, String string2);

    void startTrack(String string, String string2, String string3);

    void startTrack(String string, Map<String, String> map);

    void startTrack(String string, String string2, Map<String, String> map);

    void setCS(String string, String string2);

    void enterModule(String string);

    void exitModule(String string);

    void viewActivating(String string);

    void viewActivating(String parentName, String viewName);

    void initDevice();

    void setGoogleAppInstanceId(String string);

    void setHuaweiPromoteInfo(String string, String string2, String string3);

    void setHuaweiPromoteInfo(String str, String str2, String str3, String str4);

    void setHonorPromoteInfo(String str, String str2, String str3, String str4);

    void setTofKey(String str, String str2);

    void setMsaData(String oaid, String vaid, String aaid);

    void setAppSetId(String appSetId);

    void loginAction(String accountId, String loginSignature, int vipType, long startTime, long endTime);

    void setTag(String str, String str2);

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

    void requestABTest(String str, String str2);

    String getABTestResult(String str, String str2);

    void requestABTestNew(String str, String str2);

    String getABTestResultNew(String str, String str2);

    boolean isABTestNeedReportNew(String str, String str2);

    void onCreate(String activityName);

    void onResume(String activityName);

    void onStop(String activityName);

    void onPause(String activityName);

    void onStart(String activityName);

    void onExit(OnExitListener onExitListener);

    void calculateEvent(String str);

    void calculateEvent(String str, String str2);

    void calculateEvent(String str, String str2, String str3);

    void calculateEvent(String eventId, int gapTime);

    void calculateEvent(String eventId, String msg, int gapTime);

    void calculateEvent(String eventId, String tag, String msg, int gapTime);

    void endEventAction(String str);

    void endEventAction(String str, String str2);

    void endEventAction(String str, String str2, String str3);

    void setUserTagParams(String keyString, String paramJson);

    void setUserTagParams(Map<String,String> map);

    String getZmt();

    String getCurrentSessionId();

    void recordEventWithKey(String eventKey, String key, String value);

    void recordEventWithKey(String eventKey, String key, String value, String tag, String msg);

    void startEventWithKey(String eventKey, String key, String value);

    void startEventWithKey(String eventKey, String key, String value, String tag, String msg);

    void endEventWithKey(String eventKey, String key, String value);

    void endEventWithKey(String eventKey, String key, String value, String tag, String msg);

    void updateUserTag(long timeStample, String paramJson, Map<String,String> map);

    void recordEvent(String eventId);

    void recordEvent(String eventId, String msg);

    void recordEvent(String eventId, String tag, String msg);
}
