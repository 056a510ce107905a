/*
 * The task base class, the two executors and the main-thread Handler are static and shared by
 * every caller in the process.
 */
package com.ralbetec.jalnoren.ipc.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Background threads of the IPC layer: a task runs doInBackground on a cached pool and hands its
 * result to onSuccess on the main thread.
 */
public class ThreadUtil {
    private static final ExecutorService CACHED = Executors.newCachedThreadPool();
    /**
     * The scheduler only waits out the delay. The task itself then runs on the cached pool, so a
     * long task does not hold up other scheduled ones.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    /**
     * Bound to the main looper, so both callbacks run on the UI thread whichever pool thread
     * finished the work.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class SimpleTask<T> implements Runnable {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        /**
         * By default a failure is dropped. Subclasses override this to see it.
         */
        public void onFail(Throwable t) {
        }

        @Override
        public void run() {
            try {
                final T result = doInBackground();
                // The result is captured as final and posted, so onSuccess runs later on the main
                // thread, not on the worker.
                MAIN.post(() -> onSuccess(result));
            } catch (final Throwable t) {
                MAIN.post(() -> onFail(t));
            }
        }
    }

    public static <T> void executeByCached(SimpleTask<T> task) {
        CACHED.execute(task);
    }

    public static <T> void executeByCachedWithDelay(final SimpleTask<T> task, long delay, TimeUnit unit) {
        // After the delay the task is queued on the cached pool, and its callbacks still go
        // through MAIN.
        SCHEDULER.schedule(() -> CACHED.execute(task), delay, unit);
    }
}
