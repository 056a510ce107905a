package com.jalnoren.plugins.interfaces;

/**
 * The rest plugin ("Rest").
 */
public interface IRest {
    void openRestPage();

    boolean isResting();
}
