/*
 * Lets a caller stop a submitted task through its single cancel method.
 */
package com.ralbetec.jalnoren.base.thread;

/**
 * 已提交任务的句柄，可取消尚未执行完的任务
 */
public interface TaskDisposable {
    void cancel();
}
