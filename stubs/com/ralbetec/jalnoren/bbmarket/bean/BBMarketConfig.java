/*
 * Stand-in for the BBMarket SDK (the maker's store of its other apps): the settings the app
 * starts it with.
 */
package com.ralbetec.jalnoren.bbmarket.bean;

public class BBMarketConfig {
    private boolean debug;
    private boolean showLog;
    private int aiolosProductId;
    private String channel;
    private int runEnvironment;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public void setAiolosProductId(int aiolosProductId) {
        this.aiolosProductId = aiolosProductId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRunEnvironment(int runEnvironment) {
        this.runEnvironment = runEnvironment;
    }
}
