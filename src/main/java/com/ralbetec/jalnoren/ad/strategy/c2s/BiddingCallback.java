package com.ralbetec.jalnoren.ad.strategy.c2s;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.List;

/**
 * Answers of a bidding round, unit by unit, then its end.
 */
public interface BiddingCallback {
    void onBiddingSuccess(List<AdPlacement.AdUnit> successUnit);

    void onBiddingFailed(List<AdPlacement.AdUnit> failUnit);

    void onBiddingFinished();
}
