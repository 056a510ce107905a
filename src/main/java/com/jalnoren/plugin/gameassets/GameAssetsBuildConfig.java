/*
 * Compile-time build constants for this plugin: package id, release build type, debug disabled.
 */
package com.jalnoren.plugin.gameassets;

public final class GameAssetsBuildConfig {

    public static final String APPLICATION_ID = "com.jalnoren.plugin.gameassets";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

}
