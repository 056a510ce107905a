package com.jalnoren.plugin.ump;

/**
 * Plugin BuildConfig static value repackaging
 *
 */
public final class BuildConfig2 {

    /**
     * Fixed release build values for the plugin, with DEBUG always false.
     */
    public static final String APPLICATION_ID = "com.jalnoren.plugin.ump";
    public static final String BUILD_TYPE = "release";

    // Fields from default config.
    public static final boolean DEBUG = false;
}
