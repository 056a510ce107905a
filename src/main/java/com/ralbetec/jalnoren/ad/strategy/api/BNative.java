/*
 * Native ad object whose show draws the loaded ad itself through the param's default native view,
 * rather than through the manager's show, and reports that view's clicks and closes to one
 * BNativeListener.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

/**
 * A native placement for the app: the loaded ad is drawn by the param's default native view.
 */
public class BNative extends BBaseAd<AdParam.Native> {

    private BNativeListener mListener;

    public BNative() {
        super(AdParam.Native.class);
    }

    public void setListener(BNativeListener listener) {
        mListener = listener;
    }

    public void show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        AdParam.Native param = getParam();
        // Without a param or a default native view, nothing is drawn and the listener gets error
        // 50008.
        if (param == null || param.getDefaultBaseNativeView() == null) {
            onFail(new AdError("50008", "no native view", true));
            return;
        }
        // Read once before drawing, so show, click and close all report this same info object.
        BAdInfo info = getAvailableBAdInfo();
        // View events other than click, close and render failure are ignored.
        param.getDefaultBaseNativeView().showNative(param, adNativeBean, container, new IBaseNativeViewListener() {
            @Override
            public void onEventCallBack(int event) {
            }

            @Override
            public void onAdRenderFail(int errorCode, String errorMessage) {
                onFail(new AdError(String.valueOf(errorCode), errorMessage, true));
            }

            @Override
            public void onClick() {
                if (mListener != null) mListener.onClick(info);
            }

            @Override
            public void onClose() {
                if (mListener != null) mListener.onClose(info);
            }
        });
        // Sent once showNative returns, not from a view callback; this path never sets the base
        // showing flag.
        if (mListener != null) mListener.onShow(info);
    }

    public void close(Context context, boolean isFrontEndUnfold) {
        // The unfold flag has no effect, so this is the plain base close.
        close(context);
    }

    @Override
    void onLoad(BAdInfo adInfo) {
        if (mListener != null) mListener.onLoad(adInfo);
    }

    @Override
    void onFail(AdError adError) {
        if (mListener != null) mListener.onFail(adError);
    }
}
