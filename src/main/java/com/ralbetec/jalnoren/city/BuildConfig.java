package com.ralbetec.jalnoren.city;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralbetec.jalnoren.city";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1220002;
  public static final String VERSION_NAME = "1.22.00.02";
}
