/*
 * Runs map-event tasks on a single background HandlerThread owned by a singleton created when the
 * class loads. Unlike BaseAnalysisThreadManager, post always queues the task and never checks an
 * async switch. It recreates the thread if it has died, and falls back to ThreadManager.run when
 * queuing throws. Exceptions from a task are printed.
 */
package com.ralbetec.jalnoren.analysis.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;

/**
 * 日志记录线程管理
 */
public class MapEventThreadManager {

    /**
     * Eagerly built, so the background thread starts as soon as this class is loaded.
     */
    private static MapEventThreadManager INSTANCE = new MapEventThreadManager();
    private HandlerThread handlerThread;
    private Handler handler;

    public static MapEventThreadManager getInstance() {
        return INSTANCE;
    }

    public MapEventThreadManager() {
        try {
            ensureThreadState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensureThreadState() {
        if (handlerThread != null && handlerThread.isAlive()) {
            return;
        }
        // Locks on BaseAnalysisThreadManager.class, so thread creation here is serialized with
        // every base-class instance.
        synchronized (BaseAnalysisThreadManager.class) {
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread(getThreadTag());
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
        }
    }

    /**
     * A fixed name, because this class has no subclasses to supply one.
     */
    protected String getThreadTag() {
        return "MapEventThreadManager";
    }

    public void post(final Runnable runnable) {
        try {
            ensureThreadState();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
