/*
 * One record per request. NetLoggingInterceptor fills these public fields in place: request fields
 * before onStart, result fields before onEnd.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

/**
 * One logged request. state: 0 loading, 1 success, 2 error.
 */
public class NetLogging {
    public String url;
    public String method;
    public String requestParameters;
    /**
     * This stays 0 when no response arrived.
     */
    public int code;
    public String responseData;
    public int state;
    public long startTime;
    /**
     * Milliseconds, and at least 1.
     */
    public long timeConsuming;

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public long getTimeConsuming() {
        return timeConsuming;
    }

    public String getRequestParameters() {
        return requestParameters;
    }
}
