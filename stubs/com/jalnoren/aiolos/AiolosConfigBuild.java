// Stand-in for the Aiolos analytics SDK: the start-up settings of Aiolos.startup.
package com.jalnoren.aiolos;

import java.util.Map;

/**
 * Settings handed to Aiolos.startup. domainInfo is the base URL the events are posted to (none: the
 * local server); clearEventDataSize bounds the events kept in memory.
 */
public class AiolosConfigBuild {
    private String appKey;
    private String channel;
    private String platform;
    private String platform2;
    private int projectID;
    private int productID;
    private boolean lifeCycleFromApp;
    private long accountId;
    private boolean enableToInit;
    private int eventArgLength;
    private boolean disableAntiDebug;
    private String promoteType;
    private boolean allowToCollectAndroidId;
    private boolean allowToCollectGoogleAdId;
    private boolean allowToCollectImei;
    private boolean allowToCollectMac;
    private boolean allowToCollectSerial;
    private String deviceType;
    private boolean debugABTest;
    private boolean debugForRequest;
    private Map<String, String> outsideHeader;
    private boolean handleException;
    private int clearEventDataSize = 1000;
    private boolean debug;
    private String domainInfo;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatform2(String platform2) {
        this.platform2 = platform2;
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setLifeCycleFromApp(boolean lifeCycleFromApp) {
        this.lifeCycleFromApp = lifeCycleFromApp;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setEnableToInit(boolean enableToInit) {
        this.enableToInit = enableToInit;
    }

    public void setEventArgLength(int eventArgLength) {
        this.eventArgLength = eventArgLength;
    }

    public void setDisableAntiDebug(boolean disableAntiDebug) {
        this.disableAntiDebug = disableAntiDebug;
    }

    public void setPromoteType(String promoteType) {
        this.promoteType = promoteType;
    }

    public void setAllowToCollectAndroidId(boolean allowToCollectAndroidId) {
        this.allowToCollectAndroidId = allowToCollectAndroidId;
    }

    public void setAllowToCollectGoogleAdId(boolean allowToCollectGoogleAdId) {
        this.allowToCollectGoogleAdId = allowToCollectGoogleAdId;
    }

    public void setAllowToCollectImei(boolean allowToCollectImei) {
        this.allowToCollectImei = allowToCollectImei;
    }

    public void setAllowToCollectMac(boolean allowToCollectMac) {
        this.allowToCollectMac = allowToCollectMac;
    }

    public void setAllowToCollectSerial(boolean allowToCollectSerial) {
        this.allowToCollectSerial = allowToCollectSerial;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDebugABTest(boolean debugABTest) {
        this.debugABTest = debugABTest;
    }

    public void setDebugForRequest(boolean debugForRequest) {
        this.debugForRequest = debugForRequest;
    }

    public void setOutsideHeader(Map<String, String> outsideHeader) {
        this.outsideHeader = outsideHeader;
    }

    public void setHandleException(boolean handleException) {
        this.handleException = handleException;
    }

    public void setClearEventDataSize(int clearEventDataSize) {
        this.clearEventDataSize = clearEventDataSize;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setDomainInfo(String domainInfo) {
        this.domainInfo = domainInfo;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public int getProductID() {
        return productID;
    }

    public long getAccountId() {
        return accountId;
    }

    public int getClearEventDataSize() {
        return clearEventDataSize;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getDomainInfo() {
        return domainInfo;
    }

    public Map<String, String> getOutsideHeader() {
        return outsideHeader;
    }
}
