/*
 * Base for a network's interstitial helper. load keeps the param and listener, show takes only an
 * activity and a native ad, and the callbackInterstitial methods pass load, show, click and close
 * on to BaseHelper.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

/**
 * A network's interstitial.
 */
public abstract class BaseInterstitialHelper extends BaseHelper {

    protected AdParam.Interstitial mParam;
    protected IAdListener.InterstitialListener mListener;

    public BaseInterstitialHelper(Context context) {
        super(context);
    }

    /**
     * Stores the param and listener only. A subclass makes the request and should call this so its
     * later callbacks reach the listener.
     */
    public void load(Context context, AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        mParam = param;
        mListener = listener;
    }

    public abstract boolean show(Activity activity, AdNativeBean adNativeBean);

    /**
     * Thin wrappers that fix the param and listener to the interstitial types.
     */
    protected void callbackInterstitialLoad(AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        callbackLoad(param, listener);
    }

    protected void callbackInterstitialShow(AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        callbackShow(param, listener);
    }

    protected void callbackInterstitialClick(AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        callbackClick(param, listener);
    }

    protected void callbackInterstitialClose(AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        callbackClose(param, listener);
    }
}
