/*
 * Holds fixed build constants for the Inmobi plugin: release build, debug off.
 */
package com.jalnoren.plugin.inmobi;

public final class BuildConfig2 {
	public static final boolean debug = false;
	public static final String packageName = "com.jalnoren.plugin.inmobi";
	public static final String buildType = "release";
}
