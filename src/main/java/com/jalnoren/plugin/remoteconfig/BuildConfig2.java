/*
 * Holds fixed build constants for this module: a release build with debugging off.
 */
package com.jalnoren.plugin.remoteconfig;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalnoren.plugin.remoteconfig";
  public static final String BUILD_TYPE = "release";
}
