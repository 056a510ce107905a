/*
 * Fixed build constants for the rate module: a release build with debug off.
 */
package com.jalnoren.plugin.rate;

public final class RateBuildConfig {
    public static final boolean debug = false;
    public static final String packageName = "com.jalnoren.plugin.rate";
    public static final String buildType = "release";
}
