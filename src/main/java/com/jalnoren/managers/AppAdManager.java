package com.jalnoren.managers;

/**
 * The app's own (self-promotion) ads.
 */
public class AppAdManager {

    private static final AppAdManager INSTANCE = new AppAdManager();

    private boolean started;

    public static AppAdManager get() {
        return INSTANCE;
    }

    /** Starts them once, when the home page is created: the promotion data is requested. */
    public void startUp() {
        if (started) {
            return;
        }
        started = true;
        WeMediaManager.get().requestAdData();
    }
}
