package com.jalnoren.plugins.interfaces;

/**
 * Told when the ad data sent on exit has gone.
 */
public interface IADSendDataCallback {
    void onFinish();
}
