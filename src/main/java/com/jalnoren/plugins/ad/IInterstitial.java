package com.jalnoren.plugins.ad;

/**
 * 插屏接口。A Java interface so that Kotlin callers may read isLoaded() as a property too.
 */
public interface IInterstitial {

    void load();

    boolean isLoaded();

    void show(boolean isShowLoading);

    /**
     * No-op fallback held by AdManager.interstitial until the ad module puts its own in: nothing is
     * ever loaded or shown.
     */
    IInterstitial DEFAULT = new IInterstitial() {
        @Override
        public void load() {
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void show(boolean isShowLoading) {
        }
    };
}
