package com.jalnoren.plugins.interfaces;

import java.util.Map;

public interface IBugly {
    void reportExceptionMessage(String eventCode, Map<String, String> map);

    void setUserId(String id);

    void putUserData(String key, String value);

    /**
     * For exceptions the caller has already caught, as opposed to crashes.
     */
    void postCapturedException(Throwable throwable);


    void testCrash();

    /**
     * Bugly 日志打印
     *
     * @param level   日志等级
     * @param tag     标识 Tag
     * @param content 日志内容
     */
    void printLog(int level, String tag, String content);

    /**
     * The category, type, message and stack are passed in separately as strings.
     */
    void reportException(int category, String errorType, String errorMessage, String errorStack);
}
