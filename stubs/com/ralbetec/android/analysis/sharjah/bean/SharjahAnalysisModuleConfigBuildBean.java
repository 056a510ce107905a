// Stand-in for the Sharjah analytics SDK: the settings of the Sharjah module.
package com.ralbetec.android.analysis.sharjah.bean;

public class SharjahAnalysisModuleConfigBuildBean {
    private String appKey;
    private String channel;
    private boolean debug;
    private boolean pageViewsMonitor;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setPageViewsMonitor(boolean pageViewsMonitor) {
        this.pageViewsMonitor = pageViewsMonitor;
    }
}
