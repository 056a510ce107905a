package com.ralbetec.jalnoren.analysis.aiolos;

/**
 * Build constants of the analysis SDK (version 4.0.1).
 */
public final class BuildConfig {
    public static final int sdkVersionCode = 401;
}
