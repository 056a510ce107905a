/*
 * Runs posted tasks one after another on a single background looper named by the subclass; the
 * thread is started lazily on first use and is never quit here.
 */
package com.ralbetec.jalnoren.base.template;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 在以 getThreadTag() 命名的 HandlerThread 上按顺序执行任务，线程在首次使用时创建
 */
public abstract class HandlerThreadManager {
    private Handler handler;

    protected abstract String getThreadTag();

    /**
     * synchronized so two first callers cannot each start a thread; every later call gets the same
     * handler.
     */
    private synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(getThreadTag());
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public void post(Runnable runnable) {
        // A null runnable is dropped rather than passed to Handler.post.
        if (runnable != null) {
            getHandler().post(runnable);
        }
    }
}
