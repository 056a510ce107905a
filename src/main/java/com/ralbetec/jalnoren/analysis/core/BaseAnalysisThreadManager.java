/*
 * Base class for analytics workers that each own one background HandlerThread, named by
 * getThreadTag. post runs a task inline when AnalysisHelper.isRecordEventAsync() is false.
 * Otherwise it queues the task on the thread, recreating the thread first if it has died. If
 * queuing throws, the task is handed to ThreadManager.run instead. Exceptions thrown by a queued
 * task are printed, not rethrown.
 */
package com.ralbetec.jalnoren.analysis.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

/**
 * 日志记录线程管理
 */
public abstract class BaseAnalysisThreadManager {

    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Calls the abstract getThreadTag before subclass fields are initialized, so an override must
     * not rely on subclass instance state.
     */
    public BaseAnalysisThreadManager() {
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
        // Double-checked start; the lock is the class object, so it is shared by every instance
        // and also by MapEventThreadManager.
        synchronized (BaseAnalysisThreadManager.class) {
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread(getThreadTag());
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
        }
    }

    /**
     * Used as the thread's name, and read during construction.
     */
    protected abstract String getThreadTag();

    public void post(final Runnable runnable) {
        try {
            if (!AnalysisHelper.isRecordEventAsync()) {
                runnable.run();
                return;
            }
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
