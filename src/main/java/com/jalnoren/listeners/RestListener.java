/*
 * Declares callbacks receiving a remaining-seconds count and a time-up signal.
 */
package com.jalnoren.listeners;

public interface RestListener {
    void onRefreshTimer(int leftSec);
    void onTimeUp();
}
