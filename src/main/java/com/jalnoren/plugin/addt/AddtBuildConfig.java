/*
 * Constants for the addt plugin: its application id, debug flag and build type.
 */
package com.jalnoren.plugin.addt;

public final class AddtBuildConfig {
  public static final String applicationId = "com.jalnoren.plugin.addt";
  public static final boolean debug = false;
  public static final String buildType = "release";
}
