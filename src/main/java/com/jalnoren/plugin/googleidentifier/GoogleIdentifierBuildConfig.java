/*
 * Fixed build constants for the identifier module: its package id, a release build type, and
 * debugging off.
 */
package com.jalnoren.plugin.googleidentifier;

public final class GoogleIdentifierBuildConfig {
    public static final String applicationId = "com.jalnoren.plugin.googleidentifier";
    public static final String buildType = "release";
    public static final boolean debug = false;
}
