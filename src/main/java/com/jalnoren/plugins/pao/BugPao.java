/*
 * Each public method looks up the Bugly plugin anew through BasePao.getPlugin and forwards its
 * arguments only when the lookup is non-null. Calls made while no plugin is registered are
 * dropped, not queued.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IBugly;

/**
 * Facade of the crash-report plugin "Bugly"; without it every call does nothing.
 */
public class BugPao extends BasePao {

    /**
     * Looks the plugin up on every call with no caching, so a plugin registered later is picked
     * up.
     */
    private static IBugly getPlugin() {
        return getPlugin(AppModuleName.Bugly);
    }

    /**
     * Forwards to the plugin's postCapturedException.
     */
    public static void postCachedException(Throwable throwable) {
        IBugly plugin = getPlugin();
        if (plugin != null) {
            plugin.postCapturedException(throwable);
        }
    }

    public static void printLog(int level, String tag, String content) {
        IBugly plugin = getPlugin();
        if (plugin != null) {
            plugin.printLog(level, tag, content);
        }
    }

    public static void putUserData(String key, String value) {
        IBugly plugin = getPlugin();
        if (plugin != null) {
            plugin.putUserData(key, value);
        }
    }

    public static void reportException(int category, String errorType, String errorMessage, String errorStack) {
        IBugly plugin = getPlugin();
        if (plugin != null) {
            plugin.reportException(category, errorType, errorMessage, errorStack);
        }
    }

    public static void setUserId(String id) {
        IBugly plugin = getPlugin();
        if (plugin != null) {
            plugin.setUserId(id);
        }
    }
}
