/*
 * Declares the events a video player reports to its listener: playback lifecycle, progress, source
 * and title changes, errors and retries.
 */
package com.jalnoren.plugin.videool.view;

/**
 * Describe：视频播放回调
 */
public interface MvPlayerCallback {

    void onStart();

    void onComplete();

    void onProgressChanged(int progress);

    void onStop();

    void onUrlChanged(String newUrl);

    void onError();

    void showTitle(String title);

    void onRetry();

    void onPlay();

    void onPause();

    void onResume();
}
