package com.jalnoren.plugin.account;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.jalnoren.plugin.account";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1000000;
    public static final String VERSION_NAME = "1.00.00.00";
}
