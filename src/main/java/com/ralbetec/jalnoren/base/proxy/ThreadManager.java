/*
 * Runs tasks on one shared scheduled pool of daemon threads, either at once or after a delay, and
 * returns a TaskDisposable that cancels the task. Each task is wrapped, so any exception it throws
 * is logged rather than kept silently in its Future.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.thread.TaskDisposable;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程池：run 立即在工作线程执行，delay 延时后在工作线程执行
 */
public class ThreadManager {
    private static final ScheduledExecutorService EXECUTOR;

    static {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread thread = new Thread(r, "BBThread-" + count.incrementAndGet());
            // Daemon threads do not keep the JVM from exiting.
            thread.setDaemon(true);
            return thread;
        };
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(
                Math.max(2, Runtime.getRuntime().availableProcessors()), factory);
        // A cancelled delayed task leaves the queue at once instead of waiting for its scheduled
        // time.
        executor.setRemoveOnCancelPolicy(true);
        EXECUTOR = executor;
    }

    private ThreadManager() {
    }

    public static TaskDisposable run(Runnable runnable) {
        return disposable(EXECUTOR.submit(wrap(runnable)));
    }

    public static TaskDisposable delay(Runnable runnable, long delayMillis) {
        return disposable(EXECUTOR.schedule(wrap(runnable), delayMillis, TimeUnit.MILLISECONDS));
    }

    private static Runnable wrap(final Runnable runnable) {
        return () -> {
            try {
                runnable.run();
            } catch (Throwable e) {
                LogUtil.e("ThreadManager", "task failed", e);
            }
        };
    }

    private static TaskDisposable disposable(final Future<?> future) {
        // Cancelling with true also interrupts a task that is already running.
        return () -> future.cancel(true);
    }
}
