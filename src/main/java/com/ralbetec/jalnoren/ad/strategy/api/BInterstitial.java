/*
 * Forwards an interstitial placement's load result and shown-ad events to one
 * BInterstitialListener; showing uses the inherited show(Activity), and events that arrive with no
 * listener set are dropped.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;

/**
 * An interstitial placement for the app.
 */
public class BInterstitial extends BBaseAd<AdParam.Interstitial> {

    private BInterstitialListener mListener;

    public BInterstitial() {
        super(AdParam.Interstitial.class);
    }

    public void setListener(BInterstitialListener listener) {
        mListener = listener;
    }

    @Override
    void onLoad(BAdInfo adInfo) {
        if (mListener != null) mListener.onLoad(adInfo);
    }

    /**
     * Receives both load failures and render failures of a shown ad, because BBaseAd routes both
     * here.
     */
    @Override
    void onFail(AdError adError) {
        if (mListener != null) mListener.onFail(adError);
    }

    @Override
    void onShow(BAdInfo adInfo) {
        if (mListener != null) mListener.onShow(adInfo);
    }

    @Override
    void onClick(BAdInfo adInfo) {
        if (mListener != null) mListener.onClick(adInfo);
    }

    @Override
    void onClose(BAdInfo adInfo) {
        if (mListener != null) mListener.onClose(adInfo);
    }
}
