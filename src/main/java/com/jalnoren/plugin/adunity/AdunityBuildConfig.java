/*
 * Constants for the adunity plugin: its application id, debug flag and build type.
 */
package com.jalnoren.plugin.adunity;

public final class AdunityBuildConfig {
  public static final String applicationId = "com.jalnoren.plugin.adunity";
  public static final boolean debug = false;
  public static final String buildType = "release";
}
