package com.ralbetec.jalnoren.ad.core.internal.strategy.base;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.BAdInfo;

/**
 * Events of a shown ad, passed from the mediation engine to the app-facing ad object.
 */
public interface BaseAdEventListener {
    void onShow(BAdInfo adInfo);

    void onClick(BAdInfo adInfo);

    void onClose(BAdInfo adInfo);

    void onRenderFail(AdError adError);

    void onVideoComplete(BAdInfo adInfo);

    void onReward(BAdInfo adInfo);
}
