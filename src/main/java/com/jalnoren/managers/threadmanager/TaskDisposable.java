package com.jalnoren.managers.threadmanager;

/**
 * Handle of a task given to com.jalnoren.managers.ThreadManager; cancel() stops it if it has not
 * finished.
 */
public interface TaskDisposable extends com.ralbetec.jalnoren.base.thread.TaskDisposable {
}
