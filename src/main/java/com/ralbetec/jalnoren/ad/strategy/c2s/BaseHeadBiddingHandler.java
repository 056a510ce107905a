/*
 * Base class for one bidding round. Subclasses get the shared request and supply how bids are
 * sent, what happens at timeout and how each unit's bid result is processed.
 */
package com.ralbetec.jalnoren.ad.strategy.c2s;

import com.ralbetec.jalnoren.ad.core.BiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

/**
 * One bidding round over the request's units.
 */
public abstract class BaseHeadBiddingHandler {

    /**
     * The round's units, wait time and load params, fixed for the handler's lifetime.
     */
    protected final HeadBiddingRequest mRequest;

    protected BaseHeadBiddingHandler(HeadBiddingRequest request) {
        this.mRequest = request;
    }

    protected abstract void startBidRequest(BiddingCallback callback);

    public abstract void onTimeout();

    protected abstract void processAdUnit(AdPlacement.AdUnit adUnit, BiddingResult bidResult, long time);
}
