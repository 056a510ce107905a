/*
 * Singleton fan-out for verify form events. Each method forwards its arguments to every registered
 * AnalyticListener in registration order. Listeners can only be added, never removed.
 */
package com.ralbetec.jalnoren.verify.base.analytics;

import com.ralbetec.jalnoren.verify.base.listener.AnalyticListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the verify form's events to the registered listeners.
 */
public class Analytics {

    private static final Analytics INSTANCE = new Analytics();
    /**
     * Copy-on-write, so events can be sent while another thread registers a listener.
     */
    private final CopyOnWriteArrayList<AnalyticListener> listeners = new CopyOnWriteArrayList<>();

    public static Analytics get() {
        return INSTANCE;
    }

    public void register(AnalyticListener listener) {
        // Null is ignored, and so is a listener already in the list (compared by equals), so each
        // listener is called once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void onClickRight(int verifyType, int requestCode, int titleKind) {
        for (AnalyticListener l : listeners) l.onClickRight(verifyType, requestCode, titleKind);
    }

    public void onClickError(int verifyType, int requestCode, int titleKind) {
        for (AnalyticListener l : listeners) l.onClickError(verifyType, requestCode, titleKind);
    }

    public void onVerifySuccess(int verifyType, int requestCode, int titleKind) {
        for (AnalyticListener l : listeners) l.onVerifySuccess(verifyType, requestCode, titleKind);
    }

    public void cancel(int verifyType, int requestCode, int titleKind) {
        // Maps to the listener's onCancel. The other methods call the listener method of the same
        // name.
        for (AnalyticListener l : listeners) l.onCancel(verifyType, requestCode, titleKind);
    }

    public void onVerifyShow(int verifyType, int requestCode, int titleKind) {
        for (AnalyticListener l : listeners) l.onVerifyShow(verifyType, requestCode, titleKind);
    }

    public void onLock(int verifyType, int requestCode, int titleKind) {
        for (AnalyticListener l : listeners) l.onLock(verifyType, requestCode, titleKind);
    }

    public void trafficVerifySuccess() {
        for (AnalyticListener l : listeners) l.trafficVerifySuccess();
    }

    public void viewActivating(String activityName) {
        for (AnalyticListener l : listeners) l.viewActivating(activityName);
    }
}
