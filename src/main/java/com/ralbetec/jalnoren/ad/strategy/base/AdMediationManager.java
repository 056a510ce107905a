/*
 * Runs the per-unit load and show steps of a mediation round for interstitial, reward video and
 * banner params, on top of BaseMediationManager. loadAd records the helper for each unit's param,
 * starts its network provider if needed and loads through the helper that matches the param type;
 * show, isLoaded and destroy look the helper up again by that param. Helper callbacks come back
 * through Events. Load results go to the round's LoadListener, and shown-ad events go to whichever
 * event listener the last show stored on the base manager.
 */
package com.ralbetec.jalnoren.ad.strategy.base;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.AdProviderLoader;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseBannerHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseInterstitialHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseRewardVideoHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mediation round of one placement for interstitials, reward videos and banners: each unit is
 * loaded through its network's helper, and the shown ad's events go to the app.
 */
public class AdMediationManager<T extends AdParam.Base> extends BaseMediationManager<T> {

    /**
     * Keyed by the param object itself, so lookups rely on its equals and hashCode; as a
     * ConcurrentHashMap it also rejects null keys.
     */
    private final Map<AdParam.Base, BaseHelper> mHelpers = new ConcurrentHashMap<>();
    /**
     * Used only for banners: show draws into it and close empties it.
     */
    private ViewGroup mContainer;

    public AdMediationManager(Class<T> typeParameterClass, Context context) {
        super(typeParameterClass, context);
    }

    void setContainer(ViewGroup container) {
        mContainer = container;
    }

    @Override
    public void loadAd(Context context, AdParam.Base param, LoadListener listener) {
        // The base step runs before the helper is read from the listener.
        super.loadAd(context, param, listener);
        BaseHelper helper = listener.baseHelper;
        BaseAdProvider provider = AdProviderLoader.loadAdProvider(context, param.getAdProviderType());
        // A provider is initialised once per app id; a provider that cannot be loaded is skipped
        // and the helper still loads.
        if (provider != null && !provider.isInited(param.getAppId())) {
            provider.init(context, param.getAppId(), param.getAppKey());
        }
        // Registered before loading, so a later show finds this helper.
        mHelpers.put(param, helper);
        JalnoRenAd.getInstance().bindHelper(param, helper);
        Events events = new Events(param, listener);
        // Both the helper and the param must match a type; a banner helper given an interstitial
        // param falls through to error "302".
        if (helper instanceof BaseInterstitialHelper && param instanceof AdParam.Interstitial) {
            ((BaseInterstitialHelper) helper).load(context, (AdParam.Interstitial) param, events);
        } else if (helper instanceof BaseRewardVideoHelper && param instanceof AdParam.RewardVideo) {
            ((BaseRewardVideoHelper) helper).load(context, (AdParam.RewardVideo) param, events);
        } else if (helper instanceof BaseBannerHelper && param instanceof AdParam.Banner) {
            ((BaseBannerHelper) helper).load(context, (AdParam.Banner) param, events);
        } else {
            listener.onFail(new AdError("302", "no helper for " + param.getClass().getSimpleName()));
        }
    }

    /**
     * A cached ad that a reload found still loaded is shown under this round's param, through the
     * helper that loaded it.
     */
    @Override
    protected Pair<T, AdCacheBean> getParamFromCache() {
        Pair<T, AdCacheBean> pair = super.getParamFromCache();
        // Without a cached pair or its helper, the map is left as it was.
        if (pair != null && pair.second.getBaseHelper() != null) {
            mHelpers.put(pair.first, pair.second.getBaseHelper());
        }
        return pair;
    }

    @Override
    protected boolean show(Activity activity, T param, BaseAdEventListener eventListener, AdNativeBean adNativeBean) {
        BaseHelper helper = mHelpers.get(param);
        // Stored before showing, so the helper's show, click, close, completion, reward and
        // render-failure callbacks are routed to this listener.
        getBaseAdManager().mShownEventListener = eventListener;
        if (helper instanceof BaseInterstitialHelper) {
            return ((BaseInterstitialHelper) helper).show(activity, adNativeBean);
        } else if (helper instanceof BaseRewardVideoHelper) {
            return ((BaseRewardVideoHelper) helper).show(activity, adNativeBean);
        } else if (helper instanceof BaseBannerHelper) {
            return ((BaseBannerHelper) helper).show(activity, mContainer, adNativeBean);
        }
        // An unknown param, or a helper of none of the three types, shows nothing.
        return false;
    }

    @Override
    protected boolean isLoaded(T param) {
        BaseHelper helper = mHelpers.get(param);
        // False when no helper is recorded for the param.
        return helper != null && helper.isLoaded();
    }

    @Override
    protected void close(Context context, T param) {
        // Only a banner's container is emptied; interstitial and reward video helpers are not
        // called.
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
    }

    @Override
    public void destroy(Context context, T param) {
        // Because the helper is removed first, a second destroy of the same param does nothing.
        BaseHelper helper = mHelpers.remove(param);
        if (helper != null) {
            helper.destroy();
        }
    }

    /**
     * Turns a helper's events into the round's results (load, fail) and the shown ad's events.
     */
    private class Events implements IAdListener.RewardVideoListener, IAdListener.BannerListener {
        /**
         * The param this instance loads, reported back with the ad list.
         */
        private final AdParam.Base param;
        private final LoadListener listener;

        Events(AdParam.Base param, LoadListener listener) {
            this.param = param;
            this.listener = listener;
        }

        /**
         * The start of a request is not reported.
         */
        @Override
        public void onRequest(AdProviderType adProviderType) {
        }

        @Override
        public void onRequestFail(AdProviderType adProviderType, int errorCode, String errorMessage) {
            // A request failure, a load failure and the failure of all units each end this unit's
            // load with a code-and-message error.
            listener.onFail(new AdError(String.valueOf(errorCode), errorMessage));
        }

        @Override
        public void onRenderFail(AdProviderType adProviderType, BAdInfo adInfo, int errorCode, String errorMessage) {
            // Read when the event arrives, not at load time, so events go to the listener of the
            // latest show; before any show they are dropped.
            BaseAdEventListener eventListener = getBaseAdManager().mShownEventListener;
            if (eventListener != null) {
                // Through BBaseAd, this clears the showing flag and reaches the app's onFail.
                eventListener.onRenderFail(new AdError(String.valueOf(errorCode), errorMessage, true));
            }
        }

        @Override
        public void onFail(AdProviderType adProviderType, int errorCode, String errorMessage) {
            listener.onFail(new AdError(String.valueOf(errorCode), errorMessage));
        }

        @Override
        public void onFailAll(int errorCode, String errorMessage) {
            listener.onFail(new AdError(String.valueOf(errorCode), errorMessage));
        }

        @Override
        public void onLoad(AdProviderType adProviderType, BAdInfo adInfo) {
            // A missing info or native list becomes an empty list, so the load listener never gets
            // null.
            listener.onLoad(param, adInfo == null || adInfo.getAdNativeList() == null
                    ? new ArrayList<>() : adInfo.getAdNativeList());
        }

        @Override
        public void onShow(AdProviderType adProviderType, BAdInfo adInfo) {
            BaseAdEventListener eventListener = getBaseAdManager().mShownEventListener;
            if (eventListener != null) {
                eventListener.onShow(adInfo);
            }
        }

        @Override
        public void onClick(AdProviderType adProviderType, BAdInfo adInfo) {
            BaseAdEventListener eventListener = getBaseAdManager().mShownEventListener;
            if (eventListener != null) {
                eventListener.onClick(adInfo);
            }
        }

        @Override
        public void onClose(AdProviderType adProviderType, BAdInfo adInfo) {
            BaseAdEventListener eventListener = getBaseAdManager().mShownEventListener;
            if (eventListener != null) {
                eventListener.onClose(adInfo);
            }
        }

        @Override
        public void onVideoComplete(AdProviderType adProviderType, BAdInfo adInfo) {
            BaseAdEventListener eventListener = getBaseAdManager().mShownEventListener;
            if (eventListener != null) {
                eventListener.onVideoComplete(adInfo);
            }
        }

        @Override
        public void onReward(AdProviderType adProviderType, BAdInfo adInfo) {
            BaseAdEventListener eventListener = getBaseAdManager().mShownEventListener;
            if (eventListener != null) {
                eventListener.onReward(adInfo);
            }
        }
    }
}
