package com.ralbetec.android.networkchange;

/**
 * State shared by the networkchange receivers.
 */
public class Constant {
    /**
     * The net state last posted (0: none, 1: wifi, 2: mobile); -1 until the first one.
     */
    public static int oldNetWorkState = -1;
}
