package com.jalnoren.base.constants;

/**
 * Priorities of the steps of the start-up chain (StartProcessManager): a higher value runs first.
 */
public class StartProcessPriority {

    /**
     * The rate prompt.
     */
    public static final int Rate = 50;
}
