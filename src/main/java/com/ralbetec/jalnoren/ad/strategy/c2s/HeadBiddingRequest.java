/*
 * Carries the inputs of one bidding round as plain public fields that the caller fills before
 * handing the request to a handler.
 */
package com.ralbetec.jalnoren.ad.strategy.c2s;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.List;

/**
 * What a bidding round needs: its units, how long to wait, and the placement's param and context.
 */
public class HeadBiddingRequest {
    public String requestId;
    public String placementId;
    /**
     * Filled from the placement's total bidding timeout, so the value is in milliseconds.
     */
    public long hbWaitingToReqeustTime;
    public List<AdPlacement.AdUnit> hbList;
    public Context context;
    public LoadParams loadParams;

    /**
     * Keeps the placement's param and the caller's context together; they are set once in the
     * constructor and never replaced.
     */
    public static class LoadParams {
        private final AdParam.Base param;
        private final Context context;

        public LoadParams(AdParam.Base param, Context context) {
            this.param = param;
            this.context = context;
        }

        public AdParam.Base getParam() {
            return param;
        }

        public Context getContext() {
            return context;
        }
    }
}
