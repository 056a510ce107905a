package com.ralbetec.jalnoren.ad.core;

/**
 * Per-network switches the app sets before the ad SDK starts.
 */
public final class ExtraConfig {

    private ExtraConfig() {
    }

    public static final class Csj {
        public static boolean enableMultiProcess;
    }

    public static final class Interstitial {
        public static boolean disableInterstitialMargin;
    }
}
