package com.jalnoren.managers;

import com.jalnoren.managers.threadmanager.TaskDisposable;

/**
 * The app's background worker, as an instance: tasks run on the shared pool of
 * com.ralbetec.jalnoren.base.proxy.ThreadManager.
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /** Runs the task on a worker thread at once. */
    public TaskDisposable run(Runnable runnable) {
        com.ralbetec.jalnoren.base.thread.TaskDisposable task =
                com.ralbetec.jalnoren.base.proxy.ThreadManager.run(runnable);
        return task::cancel;
    }
}
