/*
 * Base for a network's banner helper. load stores the request's param and listener, show draws
 * into a container, and the callbackBanner methods forward to BaseHelper's shared callbacks.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

/**
 * A network's banner, drawn into a container the app gives.
 */
public abstract class BaseBannerHelper extends BaseHelper {

    protected AdParam.Banner mParam;
    protected IAdListener.BannerListener mListener;

    public BaseBannerHelper(Context context) {
        super(context);
    }

    /**
     * Only stores the param and listener for later callbacks. A subclass that overrides this must
     * call it, or mParam and mListener stay null.
     */
    public void load(Context context, AdParam.Banner param, IAdListener.BannerListener listener) {
        mParam = param;
        mListener = listener;
    }

    public abstract boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean);

    protected boolean checkShowLimitWithContainer(Activity activity, AdParam.Banner param, IAdListener listener,
                                                  ViewGroup container, AdNativeBean adNativeBean) {
        // A null container is reported as render failure 50008 and ends the show before the
        // activity is checked. A true result means the ad must not be shown.
        if (container == null) {
            callbackRenderFail(param, listener, 50008, "banner container is null");
            return true;
        }
        return checkShowLimit(activity, param, listener, adNativeBean);
    }

    @Override
    protected void destroyAd() {
    }

    /**
     * BannerListener is passed where BaseHelper expects an InterstitialListener, so it must extend
     * that interface.
     */
    protected void callbackBannerLoad(AdParam.Banner param, IAdListener.BannerListener listener) {
        callbackLoad(param, listener);
    }

    protected void callbackBannerShow(AdParam.Banner param, IAdListener.BannerListener listener) {
        callbackShow(param, listener);
    }

    protected void callbackBannerClick(AdParam.Banner param, IAdListener.BannerListener listener) {
        callbackClick(param, listener);
    }
}
