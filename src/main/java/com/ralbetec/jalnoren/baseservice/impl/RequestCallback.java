package com.ralbetec.jalnoren.baseservice.impl;

/**
 * Told when a config request has finished; result is whether it succeeded.
 */
public interface RequestCallback {
    void onResult(boolean result);
}
