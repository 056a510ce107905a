/*
 * Wraps one BaseAdManager per ad object, created for the param type P, and routes its events into
 * package-private hooks that subclasses forward to app listeners. Load results arrive through
 * LoadEvents, set once in the constructor; each show builds a fresh BaseAdEventListener that also
 * keeps the showing flag. Placement, param, load, show, lifecycle and state calls all go straight
 * to the manager. The flag is set on show and cleared on close, render failure, close() and
 * destroy().
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.base.BaseAdManager;

/**
 * What the app-facing ad objects share: a placement manager for their param type, and the events
 * of loading and of the shown ad.
 */
abstract class BBaseAd<P extends AdParam.Base> implements IBaseAd {

    protected final BaseAdManager<P> mManager;
    /**
     * Written from ad event callbacks and read by isShowing, so volatile keeps the latest value
     * visible across threads.
     */
    private volatile boolean mShowing;

    BBaseAd(Class<P> paramClass) {
        mManager = new BaseAdManager<>(paramClass);
        mManager.setLoadEvents(new BaseAdManager.LoadEvents() {
            @Override
            public void onLoad(BAdInfo adInfo) {
                BBaseAd.this.onLoad(adInfo);
            }

            @Override
            public void onFail(AdError adError) {
                BBaseAd.this.onFail(adError);
            }
        });
    }

    /**
     * Required: each subclass must deliver load results and failures, while the shown-ad hooks
     * below default to no-ops.
     */
    abstract void onLoad(BAdInfo adInfo);

    abstract void onFail(AdError adError);

    void onShow(BAdInfo adInfo) {
    }

    void onClick(BAdInfo adInfo) {
    }

    void onClose(BAdInfo adInfo) {
    }

    void onVideoComplete(BAdInfo adInfo) {
    }

    void onReward(BAdInfo adInfo) {
    }

    public void setParam(P param) {
        mManager.setParam(param);
    }

    public P getParam() {
        return mManager.getParam();
    }

    public void setAdPlacementId(int placementId) {
        mManager.setPlacementId(String.valueOf(placementId));
    }

    public int getAdPlacementId() {
        String id = mManager.getPlacementId();
        // The id is kept as a string in the manager; no id gives 0 and "42" gives 42, while a
        // non-numeric string throws NumberFormatException.
        return id == null ? 0 : Integer.parseInt(id);
    }

    public void load(Context context) {
        mManager.load(context);
    }

    public BAdInfo getAvailableBAdInfo() {
        return mManager.getAvailableBAdInfo();
    }

    public boolean isWeMediaSuccessAndOtherFail() {
        return mManager.isWeMediaSuccessAndOtherFail();
    }

    BaseAdEventListener eventListener() {
        // A new listener is built per call, so each show gets its own callbacks while all of them
        // share this object's showing flag.
        return new BaseAdEventListener() {
            @Override
            public void onShow(BAdInfo adInfo) {
                mShowing = true;
                BBaseAd.this.onShow(adInfo);
            }

            @Override
            public void onClick(BAdInfo adInfo) {
                BBaseAd.this.onClick(adInfo);
            }

            @Override
            public void onClose(BAdInfo adInfo) {
                mShowing = false;
                BBaseAd.this.onClose(adInfo);
            }

            @Override
            public void onRenderFail(AdError adError) {
                // A render failure ends the show and is reported through the same onFail hook as a
                // load failure.
                mShowing = false;
                BBaseAd.this.onFail(adError);
            }

            @Override
            public void onVideoComplete(BAdInfo adInfo) {
                BBaseAd.this.onVideoComplete(adInfo);
            }

            @Override
            public void onReward(BAdInfo adInfo) {
                BBaseAd.this.onReward(adInfo);
            }
        };
    }

    /**
     * Shows the best cached ad; false when none is ready.
     */
    public boolean show(Activity activity) {
        return mManager.show(activity, eventListener());
    }

    public void close(Context context) {
        mManager.close(context);
        // Cleared after closing whether or not an onClose event follows.
        mShowing = false;
    }

    @Override
    public boolean isLoaded() {
        return mManager.isLoaded();
    }

    @Override
    public boolean isLoading() {
        return mManager.isLoading();
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void resume(Activity activity) {
        mManager.resume(activity);
    }

    @Override
    public void pause(Activity activity) {
        mManager.pause(activity);
    }

    @Override
    public void destroy(Context context) {
        mManager.destroy(context);
        mShowing = false;
    }
}
