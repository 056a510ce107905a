/*
 * Holds an optional WaitForWifiCallback. waitForWifi asks it for the Activity that shows the Wi-Fi
 * prompt and returns null when none is set.
 */
package com.ralbetec.jalnoren.gameassets.core;

import android.app.Activity;

/**
 * 资源包组件的业务参数
 */
public class GameAssetsCustomParams {

    private WaitForWifiCallback waitForWifiCallback;

    /**
     * Returns this so settings can be chained.
     */
    public GameAssetsCustomParams setWaitForWifiCallback(WaitForWifiCallback callback) {
        this.waitForWifiCallback = callback;
        return this;
    }

    /**
     * 需要等待 Wi-Fi 时用于弹出确认框的页面
     */
    public Activity waitForWifi() {
        return waitForWifiCallback == null ? null : waitForWifiCallback.waitForWifi();
    }

    public interface WaitForWifiCallback {
        Activity waitForWifi();
    }
}
