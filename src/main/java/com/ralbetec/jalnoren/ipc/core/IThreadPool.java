package com.ralbetec.jalnoren.ipc.core;

/**
 * Thread pool the app can hand to the IPC layer instead of its own.
 */
public interface IThreadPool {
    void run(Runnable task);

    void delay(Runnable task, long millis);
}
