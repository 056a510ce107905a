/*
 * Build-time constants for this module: a release build with debug turned off.
 */
package com.jalnoren.plugin.config;

public final class BuildConfig2 {
    public static final boolean debug = false;
    public static final String packageName = "com.jalnoren.plugin.config";
    public static final String buildType = "release";
}
