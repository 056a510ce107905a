/*
 * Singleton entry point for the pack download page: it launches DownloadPackActivity and reports
 * whether that page is the current activity.
 */
package com.ralbetec.jalnoren.main.download;

import android.app.Activity;

import com.jalnoren.app.App;

public class DownloadPackManager {

    static final String TAG = "DownloadPackManager";
    private static final DownloadPackManager INSTANCE = new DownloadPackManager();

    public static DownloadPackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Compares the current activity's local class name with the page's full class name; no current
     * activity or any exception gives false.
     */
    public boolean isShowPackDownloadView() {
        try {
            Activity currentActivity = App.get().getCurAct();
            return currentActivity != null && currentActivity.getLocalClassName().equals(DownloadPackActivity.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Delegates to toActivity and drops its boolean result.
     */
    public void tryToShowDownloadPackView(String downloadItem, String source, String unlockWay) {
        DownloadPackActivity.toActivity(downloadItem, source, unlockWay);
    }
}
