/*
 * Constants for the agreement plugin: its application id, a debug flag and build type.
 */
package com.jalnoren.plugin.agreement;

public final class AgreementBuildConfig {
  public static final String applicationId = "com.jalnoren.plugin.agreement";
  public static final boolean debug = false;
  public static final String buildType = "release";
}
