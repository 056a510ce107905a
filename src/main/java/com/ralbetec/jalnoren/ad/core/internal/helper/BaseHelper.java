/*
 * Base of every network helper. It holds the unit being served, its tracking record and any native
 * ads, and turns them into listener callbacks. Subclasses load and show. Each callback method
 * skips a null listener and takes the source type from the param, passing null when the param is
 * null. Load, show, click and close callbacks each carry a fresh BAdInfo built from the unit and
 * the native list.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;

import java.util.List;

/**
 * Serves one ad unit of one network: loads it, tells whether it is ready, shows and destroys it,
 * and reports each event to the listener it was loaded with.
 */
public abstract class BaseHelper {

    protected final Context mContext;
    private AdPlacement.AdUnit mAdUnit;
    private AdTrackInfo mTrackingInfo;
    /**
     * Null until a subclass fills it; getAdInfo passes it on as it is.
     */
    protected List<AdNativeBean> mAdNativeList;

    public BaseHelper(Context context) {
        this.mContext = context;
    }

    public AdPlacement.AdUnit getAdUnit() {
        return mAdUnit;
    }

    public void setAdUnit(AdPlacement.AdUnit adUnit) {
        this.mAdUnit = adUnit;
    }

    public AdTrackInfo getTrackingInfo() {
        return mTrackingInfo;
    }

    public void setTrackingInfo(AdTrackInfo trackingInfo) {
        this.mTrackingInfo = trackingInfo;
    }

    public String getPlacementId() {
        // Returns an empty string, not null, when no unit has been set.
        return mAdUnit != null ? mAdUnit.getPlacementId() : "";
    }

    public abstract boolean isLoaded();

    /**
     * Public entry point that runs the subclass's destroyAd. The base versions of destroyAd,
     * resume and pause do nothing.
     */
    public void destroy() {
        destroyAd();
    }

    protected void destroyAd() {
    }

    public void resume(Activity activity) {
    }

    public void pause(Activity activity) {
    }

    protected BAdInfo getAdInfo() {
        // Builds a new BAdInfo on each call, so listeners see the unit and native list as they are
        // at that moment.
        return new BAdInfo(mAdUnit, mAdNativeList);
    }

    private static AdProviderType type(AdParam.Base param) {
        return param == null ? null : param.getAdProviderType();
    }

    protected void callbackRequest(AdParam.Base param, IAdListener listener) {
        if (listener != null) {
            listener.onRequest(type(param));
        }
    }

    protected void callbackRequestFail(AdParam.Base param, IAdListener listener, int errorCode) {
        // Builds a default message from the code; for example, code 2 gives the text request
        // failed 2.
        callbackRequestFail(param, listener, errorCode, "request failed " + errorCode);
    }

    protected void callbackRequestFail(AdParam.Base param, IAdListener listener, int errorCode, String message) {
        if (listener != null) {
            listener.onRequestFail(type(param), errorCode, message);
        }
    }

    protected void callbackRenderFail(AdParam.Base param, IAdListener listener, int errorCode, String message) {
        if (listener != null) {
            listener.onRenderFail(type(param), getAdInfo(), errorCode, message);
        }
    }

    /**
     * True (and a render failure reported) when the ad cannot be shown on this activity.
     */
    protected boolean checkShowLimit(Activity activity, AdParam.Base param, IAdListener listener, AdNativeBean adNativeBean) {
        // A finishing or destroyed activity counts the same as a missing one: render failure 50008
        // is sent, and true tells the caller to stop.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            callbackRenderFail(param, listener, 50008, "activity is not available");
            return true;
        }
        return false;
    }

    protected void callbackLoad(AdParam.Base param, IAdListener.InterstitialListener listener) {
        if (listener != null) {
            listener.onLoad(type(param), getAdInfo());
        }
    }

    protected void callbackShow(AdParam.Base param, IAdListener.InterstitialListener listener) {
        if (listener != null) {
            listener.onShow(type(param), getAdInfo());
        }
    }

    protected void callbackClick(AdParam.Base param, IAdListener.InterstitialListener listener) {
        if (listener != null) {
            listener.onClick(type(param), getAdInfo());
        }
    }

    protected void callbackClose(AdParam.Base param, IAdListener.InterstitialListener listener) {
        if (listener != null) {
            listener.onClose(type(param), getAdInfo());
        }
    }
}
