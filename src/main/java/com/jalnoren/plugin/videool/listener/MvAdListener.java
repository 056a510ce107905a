/*
 * Reports ad start, finish and close, and whether an ad is available.
 */
package com.jalnoren.plugin.videool.listener;

public interface MvAdListener {

    void onAdStart();

    void onAdFinish();

    void onAdClose();

    boolean isAdAvailable();
}
