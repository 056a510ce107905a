/*
 * Plain holder for the app's version name and code, first-install and last-update times and a case
 * number. Each value stays at its Java default, null or zero, until its setter runs.
 */
package com.ralbetec.jalnoren.base;

/**
 * 结构化的 app 信息，由 BBHelper 在初始化时从 PackageInfo 和 meta-data 填充
 */
public class BBAppInfo {
    /**
     * Null until setVersionName runs; getVersionName returns it unchanged.
     */
    private String versionName;
    private int versionCode;
    private long firstInstallTime;
    private long lastUpdateTime;
    private String caseNumber;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getCaseNumber() {
        return caseNumber;
    }

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }
}
