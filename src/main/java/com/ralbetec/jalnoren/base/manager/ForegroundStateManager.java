/*
 * Tracks whether the app and the process are in the foreground, and tells listeners only when a
 * state changes. Each check method reads the current state from BBHelper or
 * ProcessForegroundHelper and passes it to a synchronized update that compares it with the last
 * value; the foreground and background variants do the same work. Listeners sit in a copy-on-write
 * list, so adding or removing one during a notification is allowed.
 */
package com.ralbetec.jalnoren.base.manager;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用/进程前后台状态：Activity 生命周期变化时检查状态，状态改变才通知监听者
 */
public class ForegroundStateManager {
    private static final ForegroundStateManager INSTANCE = new ForegroundStateManager();

    private final List<ForegroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null until the first check, so the first result is always delivered, whatever it is.
     */
    private Boolean appForeground;
    private Boolean processForeground;

    public static ForegroundStateManager getInstance() {
        return INSTANCE;
    }

    public void addForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void checkAppForeground() {
        updateAppState(BBHelper.isAppOnForeground());
    }

    public void checkAppBackground() {
        updateAppState(BBHelper.isAppOnForeground());
    }

    /**
     * 进程状态由 ProcessForegroundHelper 记录
     */
    public void checkProcessForeground() {
        updateProcessState(ProcessForegroundHelper.getInstance().isProcessOnForeground());
    }

    public void checkProcessBackground() {
        updateProcessState(ProcessForegroundHelper.getInstance().isProcessOnForeground());
    }

    private synchronized void updateProcessState(boolean foreground) {
        // For example, with processForeground already false, another false returns here, while
        // true is stored and sent to every listener.
        if (processForeground != null && processForeground == foreground) {
            return;
        }
        processForeground = foreground;
        for (ForegroundStateChangeListener listener : listeners) {
            listener.onProcessForegroundStateChange(foreground);
        }
    }

    private synchronized void updateAppState(boolean foreground) {
        if (appForeground != null && appForeground == foreground) {
            return;
        }
        appForeground = foreground;
        for (ForegroundStateChangeListener listener : listeners) {
            listener.onAppForegroundStateChange(foreground);
        }
    }

    public interface ForegroundStateChangeListener {
        void onAppForegroundStateChange(boolean isForeground);

        /**
         * Empty by default, so a listener need only handle the app state.
         */
        default void onProcessForegroundStateChange(boolean isForeground) {
        }
    }
}
