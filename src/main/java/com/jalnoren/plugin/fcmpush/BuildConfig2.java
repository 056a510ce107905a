/*
 * Build-time constants for the push module: a release build with debug off.
 */
package com.jalnoren.plugin.fcmpush;

public final class BuildConfig2 {
    public static final boolean debug = false;
    public static final String packageName = "com.jalnoren.plugin.fcmpush";
    public static final String buildType = "release";
}
