/*
 * Fixed build constants for the billing module: its package id, a release build type, and
 * debugging off.
 */
package com.jalnoren.plugin.googleplaybilling;

public final class GooglePlayBillingBuildConfig {
    public static final String applicationId = "com.jalnoren.plugin.googleplaybilling";
    public static final String buildType = "release";
    public static final boolean debug = false;
}
