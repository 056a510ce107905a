/*
 * Callback through which the config helper reports whether a remote config load succeeded.
 */
package com.jalnoren.plugin.remoteconfig;

public interface ConfigLoadCallback {
    void onCallback(boolean result);
}
