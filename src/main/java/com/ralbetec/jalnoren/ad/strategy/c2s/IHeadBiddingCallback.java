package com.ralbetec.jalnoren.ad.strategy.c2s;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.List;

/**
 * Results of a head-bidding round: winners best first, losers, then the end.
 */
public interface IHeadBiddingCallback {
    void onSuccess(String requestId, List<AdPlacement.AdUnit> successList);

    void onFailed(String requestId, List<AdPlacement.AdUnit> failedList);

    void onFinished(String requestId);
}
