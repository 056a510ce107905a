/*
 * Copies the app-side settings of one AdPlacement into final primitive fields at construction, so
 * later changes to that placement do not show here. It also derives whether the placement has no
 * ad units. The getters return the copies unchanged.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

/**
 * The app-side rules of one placement, read from its config.
 */
public class BPlacementConfig {
    /**
     * Each field holds the value read once in the constructor; none is checked or clamped, so zero
     * or negative config values pass through exactly as given.
     */
    private final boolean emptyAdSource;
    private final int refreshInterval;
    private final int showAdAfteractivatedMinite;
    private final long interstitialFirstTime;
    private final int splashArouseTime;
    private final int splashArouseLoadTimeout;
    private final boolean bannerShowCloseButton;
    private final boolean interstitialFullViewClick;
    private final boolean nativeFullScreenClick;

    /**
     * The placement must be non-null, since every field is read from it.
     */
    public BPlacementConfig(AdPlacement adPlacement) {
        // True for a null or empty unit list; a placement with one unit gives false.
        emptyAdSource = adPlacement.getAdUnitList() == null || adPlacement.getAdUnitList().isEmpty();
        refreshInterval = adPlacement.getRefreshInterval();
        showAdAfteractivatedMinite = adPlacement.getShowAdAfteractivatedMinite();
        interstitialFirstTime = adPlacement.getInterstitialFirstTime();
        splashArouseTime = adPlacement.getSplashArouseTime();
        splashArouseLoadTimeout = adPlacement.getSplashArouseLoadTimeout();
        bannerShowCloseButton = adPlacement.isBannerShowCloseButton();
        interstitialFullViewClick = adPlacement.isInterstitialFullViewClick();
        nativeFullScreenClick = adPlacement.isNativeFullScreenClick();
    }

    public boolean isEmptyAdSource() {
        return emptyAdSource;
    }

    /** Banner refresh interval in ms. */
    public int getRefreshInterval() {
        return refreshInterval;
    }

    /** Minutes after the first activation before this placement may load. */
    public int getShowAdAfteractivatedMinite() {
        return showAdAfteractivatedMinite;
    }

    /** Ms after app launch before an interstitial may show. */
    public long getInterstitialFirstTime() {
        return interstitialFirstTime;
    }

    public int getSplashArouseTime() {
        return splashArouseTime;
    }

    public int getSplashArouseLoadTimeout() {
        return splashArouseLoadTimeout;
    }

    public boolean getBannerShowCloseButton() {
        return bannerShowCloseButton;
    }

    public boolean getInterstitialFullViewClick() {
        return interstitialFullViewClick;
    }

    public boolean getNativeFullScreenClick() {
        return nativeFullScreenClick;
    }
}
