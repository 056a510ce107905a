/*
 * Callback interface with a single no-argument completion notification.
 */
package com.jalnoren.plugin.videoview.listener;

public interface VideoCompleteListener {
    void onComplete();
}
