/*
 * Declares a static init method with an empty body, so calling it does nothing.
 */
package com.jalnoren.plugin.packmanager;

/**
 * Description:    debug助手
 */

public class DebugHelper {

    public static void init() {
    }

}
