/*
 * Callbacks a BRewardVideo forwards, from load and caching to show, click, close, completion and
 * reward; BRewardVideo calls every one of them except onSkip.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.BAdInfo;

/**
 * Events of a BRewardVideo.
 */
public interface BRewardVideoListener {
    void onLoad(BAdInfo adInfo);

    void onFail(AdError adError);

    void onShow(BAdInfo adInfo);

    void onClick(BAdInfo adInfo);

    void onClose(BAdInfo adInfo);

    void onSkip(BAdInfo adInfo);

    void onVideoCached(BAdInfo adInfo);

    void onVideoComplete(BAdInfo adInfo);

    void onReward(BAdInfo adInfo);
}
