package com.jalnoren.plugins.interfaces;

/**
 * The use timer plugin ("Timer").
 */
public interface ITimer {
    void openTimer();

    void stopTimer();

    void resetRestUseTime();
}
