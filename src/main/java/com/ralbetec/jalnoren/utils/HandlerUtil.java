/*
 * Wraps one main-looper Handler for posting, delayed posting, cancellation and running at once
 * when already on the main thread. It also keeps a map of named EnqueueHandler queues, each
 * created on first request. An EnqueueHandler chains its tasks so each runs in its own main-thread
 * message. The map and each queue are guarded by their own locks, so posting is allowed from any
 * thread.
 */
package com.ralbetec.jalnoren.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 主线程 Handler 工具：投递、延时、取消，以及按标签排队（每个主线程消息只执行一个任务）的队列 Handler
 */
public class HandlerUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Entries are never removed, so each tag keeps its queue for the life of the process.
     */
    private static final Map<String, EnqueueHandler> ENQUEUE_HANDLERS = new HashMap<>();
    private static final String DEFAULT_ENQUEUE_TAG = "default";

    private HandlerUtil() {
    }

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postTaskDelay(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        if (runnable != null) {
            MAIN_HANDLER.removeCallbacks(runnable);
        }
    }

    /**
     * 取消以该标签为 token 投递的任务
     */
    public static void cancel(String tag) {
        // Removes only tasks posted with this exact object as token, which post and postTaskDelay
        // here never set. A null tag removes every pending callback and message on the main
        // handler.
        MAIN_HANDLER.removeCallbacksAndMessages(tag);
    }

    /**
     * 已在主线程时直接执行，否则投递到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void postEnqueue(Runnable runnable) {
        getEnqueueHandler(DEFAULT_ENQUEUE_TAG).post(runnable);
    }

    public static EnqueueHandler getEnqueueHandler(String tag) {
        synchronized (ENQUEUE_HANDLERS) {
            EnqueueHandler handler = ENQUEUE_HANDLERS.get(tag);
            if (handler == null) {
                handler = new EnqueueHandler();
                ENQUEUE_HANDLERS.put(tag, handler);
            }
            return handler;
        }
    }

    /**
     * 任务按投递顺序排队，在主线程上一次执行一个，执行完再投递下一个
     */
    public static class EnqueueHandler {
        private final LinkedList<Runnable> queue = new LinkedList<>();
        /**
         * True while a next message is pending; read and written only under the queue lock.
         */
        private boolean scheduled;

        private final Runnable next = new Runnable() {
            @Override
            public void run() {
                Runnable task;
                synchronized (queue) {
                    task = queue.poll();
                    // The next message is posted before this task runs, so tasks posted by the
                    // running task go behind those already queued, and other main-thread messages
                    // can run between tasks.
                    scheduled = !queue.isEmpty();
                    if (scheduled) {
                        MAIN_HANDLER.post(next);
                    }
                }
                if (task != null) {
                    // Runs outside the lock, so a task may post to or remove from this same queue.
                    task.run();
                }
            }
        };

        public void post(Runnable runnable) {
            if (runnable == null) {
                return;
            }
            synchronized (queue) {
                queue.add(runnable);
                if (!scheduled) {
                    scheduled = true;
                    MAIN_HANDLER.post(next);
                }
            }
        }

        /**
         * Removes only a task not yet taken; one already polled still runs.
         */
        public void remove(Runnable runnable) {
            synchronized (queue) {
                queue.remove(runnable);
            }
        }
    }
}
