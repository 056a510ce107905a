/*
 * Defines the callbacks a network helper fires for one ad request. The base interface covers the
 * request start and the failure paths, and nested interfaces add the success events for each
 * format. RewardVideoListener and BannerListener inherit load, show, click and close from
 * InterstitialListener. IBiddingListener adds only the client-side bid answer.
 */
package com.ralbetec.jalnoren.ad.core;

/**
 * Events a network helper reports for one request.
 */
public interface IAdListener {
    void onRequest(AdProviderType adProviderType);

    void onRequestFail(AdProviderType adProviderType, int errorCode, String errorMessage);

    void onRenderFail(AdProviderType adProviderType, BAdInfo adInfo, int errorCode, String errorMessage);

    void onFail(AdProviderType adProviderType, int errorCode, String errorMessage);

    /**
     * Unlike the other failure callbacks, it carries no provider type.
     */
    void onFailAll(int errorCode, String errorMessage);

    interface InterstitialListener extends IAdListener {
        void onLoad(AdProviderType adProviderType, BAdInfo adInfo);

        void onShow(AdProviderType adProviderType, BAdInfo adInfo);

        void onClick(AdProviderType adProviderType, BAdInfo adInfo);

        void onClose(AdProviderType adProviderType, BAdInfo adInfo);
    }

    interface RewardVideoListener extends InterstitialListener {
        void onVideoComplete(AdProviderType adProviderType, BAdInfo adInfo);

        void onReward(AdProviderType adProviderType, BAdInfo adInfo);
    }

    interface BannerListener extends InterstitialListener {
    }

    interface IBiddingListener extends IAdListener {
        void onC2SBidResult(BiddingResult bidResult);
    }
}
