/*
 * Holds the app's Aiolos settings as plain fields that are set before init. Most fields are
 * public. Three are reached through getters and setters.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import java.util.Map;

/**
 * The app's Aiolos settings, copied into the SDK's AiolosConfigBuild by AiolosHelper.aiolosInit.
 */
public class AiolosCustomConfig {
    public String appKey;
    public String channel;
    public String platform;
    public String platform2;
    public int projectId;
    public int productId;
    public boolean disableLifeCycle;
    /**
     * The only field with a start value other than the Java default. A new config has this field
     * set to true until it is cleared.
     */
    public boolean enableToInit = true;
    public int eventArgLength;
    public boolean disableAntiDebug;
    public String promoteType;
    public boolean allowToCollectAndroidId;
    public boolean allowToCollectGoogleAdId;
    public boolean allowToCollectImei;
    public boolean allowToCollectMac;
    public boolean allowToCollectSerial;
    public String deviceType;
    public boolean debugABTest;
    public boolean isDebugForRequest;
    /**
     * Left null unless the app supplies extra headers.
     */
    public Map<String, String> outsideHeader;
    public boolean debug;
    private boolean handleException;
    private int clearEventDataSize;
    private String domainInfo;

    public boolean isHandleException() {
        return handleException;
    }

    public void setHandleException(boolean handleException) {
        this.handleException = handleException;
    }

    public int getClearEventDataSize() {
        return clearEventDataSize;
    }

    public void setClearEventDataSize(int clearEventDataSize) {
        this.clearEventDataSize = clearEventDataSize;
    }

    /** Base URL the SDK posts events to; none: the local server. */
    public String getDomainInfo() {
        return domainInfo;
    }

    public void setDomainInfo(String domainInfo) {
        this.domainInfo = domainInfo;
    }
}
