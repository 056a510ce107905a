/*
 * Holds six strings and a cancel flag behind paired accessors. Each string getter maps null to "",
 * so callers can use the result without a null check. The setters store whatever they are given,
 * null included, and isCancel starts false.
 */
package com.jalnoren.bean;

public class WeMediaData {
    private String localImagePath;
    private boolean isCancel;
    private String appName;
    private String appKey;
    private String places;
    private String jumpMarketPackageName;
    private String tag;//用做备注

    /**
     * Returns "" both for a path never set and for one set to null, so the two cases cannot be
     * told apart here.
     */
    public String getLocalImagePath() {
        if (localImagePath==null){
            return "";
        }
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public String getAppName() {
        if (appName==null){
            return "";
        }
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppKey() {
        if (appKey==null){
            return "";
        }
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPlaces() {
        if (places==null){
            return "";
        }
        return places;
    }

    public void setPlaces(String places) {
        this.places = places;
    }

    public String getJumpMarketPackageName() {
        if (jumpMarketPackageName==null){
            return "";
        }
        return jumpMarketPackageName;
    }

    public void setJumpMarketPackageName(String jumpMarketPackageName) {
        this.jumpMarketPackageName = jumpMarketPackageName;
    }

    /**
     * Like the other string getters, this never returns null.
     */
    public String getTag() {
        if (tag==null){
            return "";
        }
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
