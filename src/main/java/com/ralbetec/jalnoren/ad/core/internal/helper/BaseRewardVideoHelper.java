/*
 * Base for a network's reward video helper. It keeps the param and listener from load, and besides
 * load, show, click and close it reports video completion and the reward.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

/**
 * A network's reward video.
 */
public abstract class BaseRewardVideoHelper extends BaseHelper {

    protected AdParam.RewardVideo mParam;
    protected IAdListener.RewardVideoListener mListener;

    public BaseRewardVideoHelper(Context context) {
        super(context);
    }

    /**
     * Stores the param and listener only; subclasses start the request.
     */
    public void load(Context context, AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        mParam = param;
        mListener = listener;
    }

    public abstract boolean show(Activity activity, AdNativeBean adNativeBean);

    /**
     * RewardVideoListener is passed to BaseHelper's InterstitialListener callbacks, so it must
     * extend that interface.
     */
    protected void callbackRewardVideoLoad(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        callbackLoad(param, listener);
    }

    protected void callbackRewardVideoShow(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        callbackShow(param, listener);
    }

    protected void callbackRewardVideoClick(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        callbackClick(param, listener);
    }

    protected void callbackRewardVideoClose(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        callbackClose(param, listener);
    }

    protected void callbackRewardVideoComplete(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        if (listener != null) {
            // Calls the listener directly, since BaseHelper has no callback for this event. A null
            // param gives a null source type.
            listener.onVideoComplete(param == null ? null : param.getAdProviderType(), getAdInfo());
        }
    }

    protected void callbackRewardVideoVerify(AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        if (listener != null) {
            // The reward is a separate event from completion. Neither callback calls the other, so
            // a subclass must send each one itself.
            listener.onReward(param == null ? null : param.getAdProviderType(), getAdInfo());
        }
    }
}
