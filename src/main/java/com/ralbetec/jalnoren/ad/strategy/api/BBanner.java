/*
 * Forwards a banner placement's load result and shown-ad events to one BBannerListener; show draws
 * the ad into the given container through the shared manager, and events that arrive with no
 * listener set are dropped.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;

/**
 * A banner placement for the app, drawn into a container.
 */
public class BBanner extends BBaseAd<AdParam.Banner> {

    private BBannerListener mListener;

    public BBanner() {
        super(AdParam.Banner.class);
    }

    public void setListener(BBannerListener listener) {
        mListener = listener;
    }

    public boolean show(Activity activity, ViewGroup container) {
        // The null argument is the native bean, which banners do not use; the fresh event listener
        // lets the base class track the showing state.
        return mManager.show(activity, container, null, eventListener());
    }

    @Override
    void onLoad(BAdInfo adInfo) {
        if (mListener != null) mListener.onLoad(adInfo);
    }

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
