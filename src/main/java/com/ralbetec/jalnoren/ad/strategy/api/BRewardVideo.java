/*
 * Forwards a reward video placement's load result, shown-ad events, video completion and reward to
 * one BRewardVideoListener; showing uses the inherited show(Activity), events that arrive with no
 * listener set are dropped, and nothing here calls onSkip.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;

/**
 * A reward video placement for the app.
 */
public class BRewardVideo extends BBaseAd<AdParam.RewardVideo> {

    private BRewardVideoListener mListener;

    public BRewardVideo() {
        super(AdParam.RewardVideo.class);
    }

    public void setListener(BRewardVideoListener listener) {
        mListener = listener;
    }

    /**
     * Returns whatever listener was last set, possibly null.
     */
    public BRewardVideoListener getListener() {
        return mListener;
    }

    @Override
    void onLoad(BAdInfo adInfo) {
        if (mListener != null) {
            // A load is reported twice, first as onLoad and then as onVideoCached with the same
            // info, so the listener hears of caching as soon as loading succeeds.
            mListener.onLoad(adInfo);
            mListener.onVideoCached(adInfo);
        }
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

    @Override
    void onVideoComplete(BAdInfo adInfo) {
        if (mListener != null) mListener.onVideoComplete(adInfo);
    }

    @Override
    void onReward(BAdInfo adInfo) {
        if (mListener != null) mListener.onReward(adInfo);
    }
}
