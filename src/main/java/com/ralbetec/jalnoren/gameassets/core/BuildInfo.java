/*
 * Build constants for the game assets core: package name, release build type, debug flag off and
 * version name.
 */
package com.ralbetec.jalnoren.gameassets.core;

public final class BuildInfo {
  public static final String PACKAGE_NAME = "com.ralbetec.jalnoren.gameassets.core";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "1.4.1";
}
