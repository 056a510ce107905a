/*
 * Fans each download event out to an optional global listener and to at most one listener per pack
 * key. The global listener receives every event and is never removed by dispatching. A per-key
 * listener receives progress repeatedly but is removed after its first success or failure, so it
 * must be added again before a later download.
 */
package com.ralbetec.jalnoren.gameassets.core;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;
import com.ralbetec.jalnoren.gameassets.base.template.OnStateUpdateListener;

import java.util.HashMap;
import java.util.Map;

/**
 * > 状态分发器<P>
 * 可通过监听单个包实现单独监听，也可通过监听所有包实现统一监听<p>
 *
 */
public class StateDispatcher {
    public static StateDispatcher INSTANCE = new StateDispatcher();

    public static StateDispatcher getInstance() {
        return INSTANCE;
    }

    public OnStateUpdateListener globalListener;
    public Map<String, OnStateUpdateListener> listenerMap = new HashMap<>();

    public final OnStateUpdateListener getListener(String key) {
        return listenerMap.get(key);
    }

    public void setGlobalListener(OnStateUpdateListener listener) {
        globalListener = listener;
    }

    /**
     * The global listener is called first; the per-key listener is then called and dropped, since
     * a failure ends that download.
     */
    public void dispatchFailed(String key, int errorCode, String errorMsg) {
        if (globalListener != null) {
            globalListener.onFailed(key, errorCode, errorMsg);
        }

        OnStateUpdateListener listener = getListener(key);
        if (listener == null) {
            return;
        }

        listener.onFailed(key, errorCode, errorMsg);
        removeListener(key);
    }

    /**
     * Progress keeps the per-key listener registered, so it receives further updates.
     */
    public void dispatchState(String key, DynamicDownloadInfo pack) {
        if (globalListener != null) {
            globalListener.onStateUpdate(key, pack);
        }

        OnStateUpdateListener listener = getListener(key);
        if (listener == null) {
            return;
        }

        listener.onStateUpdate(key, pack);
    }

    /**
     * Null is ignored, and a second listener for the same key replaces the first.
     */
    public void addListener(String key, OnStateUpdateListener listener) {
        if (listener == null) return;
        listenerMap.put(key, listener);
    }

    /**
     * Like dispatchFailed, the per-key listener is removed after it is told of success.
     */
    public void dispatchSuccess(String key, String rootPath, DynamicDownloadInfo info) {
        if (globalListener != null) {
            globalListener.onSuccess(key, rootPath, info);
        }

        OnStateUpdateListener listener = getListener(key);
        if (listener == null) {
            return;
        }

        listener.onSuccess(key, rootPath, info);
        removeListener(key);
    }

    public final void removeListener(String key) {
        listenerMap.remove(key);
    }
}
