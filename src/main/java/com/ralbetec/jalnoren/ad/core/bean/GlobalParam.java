package com.ralbetec.jalnoren.ad.core.bean;

/**
 * SDK-wide settings: how many load retries an interstitial gets.
 */
public final class GlobalParam {

    private GlobalParam() {
    }

    public static int interstitialRetryNumber = 10;
}
