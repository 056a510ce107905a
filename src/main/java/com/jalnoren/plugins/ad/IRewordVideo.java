package com.jalnoren.plugins.ad;

/**
 * 激励视频接口。A Java interface so that Kotlin callers may read isLoaded() as a property too.
 */
public interface IRewordVideo {

    void load();

    void retryLoad();

    boolean isLoaded();

    /**
     * Whether the reward placement has a config with ad sources.
     */
    boolean isOpen();

    void show();

    void show(boolean isNetVerify, boolean isTrafficVerify);

    void stopSound();

    /**
     * No-op fallback held by AdManager.rewordVideo until the ad module puts its own in: closed and
     * never loaded.
     */
    IRewordVideo DEFAULT = new IRewordVideo() {
        @Override
        public void load() {
        }

        @Override
        public void retryLoad() {
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public boolean isOpen() {
            return false;
        }

        @Override
        public void show() {
        }

        @Override
        public void show(boolean isNetVerify, boolean isTrafficVerify) {
        }

        @Override
        public void stopSound() {
        }
    };
}
