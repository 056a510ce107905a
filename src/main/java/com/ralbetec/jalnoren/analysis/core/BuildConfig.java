package com.ralbetec.jalnoren.analysis.core;

/**
 * Build constants of the analysis SDK (version 4.0.1).
 */
public final class BuildConfig {
    public static final int sdkVersionCode = 401;
}
