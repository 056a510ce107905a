/*
 * Static entry point: init starts the core SDK and an optional provider. getAds fetches the
 * placement config through AdPlacementRequestManager and getLastAds reads the stored one; both
 * pass it through deliver, which installs it in that manager before telling the listener.
 * Background and exit flush the statistics queued in AdTrackManager.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.content.Context;
import android.util.Pair;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.AdProviderLoader;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdTrackManager;

import java.util.Map;

/**
 * The ad SDK's entry for the app: start, the ad config (stored and fresh), app foreground and
 * background, and the statistics flush at exit.
 */
public final class JalnoRenAdStrategy {

    /**
     * Called by sendDataWhenExit after the flush call returns.
     */
    public interface SendDataCallback {
        void onFinish();
    }

    private JalnoRenAdStrategy() {
    }

    /**
     * The core SDK is initialised first, then the provider with the same context and config.
     */
    public static void init(Context context, AdConfig config) {
        JalnoRenAd.getInstance().init(context, config);
        // The DT provider is optional: if it cannot be loaded, init finishes with the core alone.
        BaseAdProvider dt = AdProviderLoader.loadAdProvider(context, AdProviderType.DT);
        if (dt != null) {
            dt.init(context, config);
        }
    }

    private static IThirdAnalyticsEventRecorder recorder() {
        AdConfig config = JalnoRenAd.getInstance().getAdConfig();
        // Null when the SDK has no config yet, in which case getAds passes no recorder.
        return config == null ? null : config.getThirdAnalyticsEventRecorder();
    }

    /**
     * Makes a config the one in use: its units are typed and its placements become loadable, and
     * the listener gets it by placement id.
     */
    private static void deliver(Context context, AdAllPlacement all, BAdConfigsListener listener) {
        AdPlacementRequestManager manager = AdPlacementRequestManager.getInstance(context);
        manager.handleAllPlacement(all);
        // The placement map is cleared before it is refilled, so placements absent from this
        // config drop out of it.
        manager.clearAdPlacement();
        if (all.getPlaces() != null) {
            for (AdPlacement placement : all.getPlaces()) {
                // Entries without a placement id are skipped, and a repeated id keeps the later
                // placement.
                if (placement != null && placement.getPlacementId() != null) {
                    manager.getAdPlacementHashMap().put(placement.getPlacementId(), placement);
                }
            }
        }
        // Built after the map is filled, from the same config.
        Pair<Map<Integer, BPlacementConfig>, Map<Integer, AdPlacement>> pair = manager.getAvailablePlacementIdList(all);
        if (listener != null) {
            listener.success(pair.first, pair.second);
        }
    }

    /**
     * The config stored from the last fresh answer, at once.
     */
    public static void getLastAds(Context context, BAdConfigsListener listener) {
        AdAllPlacement all = AdPlacementRequestManager.getInstance(context).getAdAllPlacementFromSP();
        if (all == null) {
            if (listener != null) {
                // With no stored config, the listener gets error "400" and no success call.
                listener.onFail(ErrorCode.getErrorCode("400"));
            }
            return;
        }
        deliver(context, all, listener);
    }

    public static void getAds(Context context, BAdConfigsListener listener) {
        getAds(context, AdPlacementRequestManager.GetAdsStrategy.SUB_PS_LOAD_WAIT, listener);
    }

    public static void getAds(Context context, AdPlacementRequestManager.GetAdsStrategy strategy,
                              BAdConfigsListener listener) {
        AdPlacementRequestManager.getInstance(context).getAds(strategy,
                new AdPlacementRequestManager.PlacementLoadListener() {
                    @Override
                    public void success(AdAllPlacement adAllPlacement) {
                        deliver(context, adAllPlacement, listener);
                    }

                    @Override
                    public void overTimeSuccess(AdAllPlacement adAllPlacement) {
                        // An answer that comes after the wait still installs the config, but it
                        // reaches no app listener because deliver gets null.
                        deliver(context, adAllPlacement, null);
                    }

                    @Override
                    public void fail(AdError error) {
                        // The listener is told only of the failure; a null listener makes the
                        // failure silent.
                        if (listener != null) {
                            listener.onFail(error);
                        }
                    }
                }, recorder());
    }

    /**
     * Nothing is done on foreground.
     */
    public static void onForeground() {
    }

    public static void onBackground() {
        Context context = JalnoRenAd.getInstance().getContext();
        if (context != null) {
            // Statistics are flushed only when the SDK holds a context.
            AdTrackManager.getInstance(context).flush();
        }
    }

    /**
     * Hands the queued ad statistics to the app's recorder, then calls back.
     */
    public static void sendDataWhenExit(Context context, SendDataCallback callback) {
        AdTrackManager.getInstance(context).flush();
        // Called on the caller's thread right after flush returns.
        if (callback != null) {
            callback.onFinish();
        }
    }
}
