/*
 * Runs one ad placement from the app's side. Each load reads the placement's cached config and
 * sorts its units into head-bidding, client-bidding and waterfall groups. It then starts a new
 * AdMediationManager round keyed by a fresh request id, and the round reports back through a
 * LoadListener that clears the loading flag and forwards the result to LoadEvents. Show, close,
 * resume, pause and the ready checks all delegate to the most recent round only. Earlier rounds
 * stay in the round map until removeMediationManager or destroy drops them.
 */
package com.ralbetec.jalnoren.ad.strategy.base;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.c2s.HeadBiddingHandler;
import com.ralbetec.jalnoren.ad.strategy.c2s.HeadBiddingRequest;
import com.ralbetec.jalnoren.ad.strategy.c2s.IHeadBiddingCallback;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.common.LoadListener;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Drives one placement for the app: each load starts a mediation round (head bidding, client-side
 * bidding and the layered waterfall) over the placement's units from the ad config; show takes the
 * best cached ad.
 */
public class BaseAdManager<T extends AdParam.Base> {

    /**
     * What the app hears about loading.
     */
    public interface LoadEvents {
        void onLoad(BAdInfo adInfo);

        void onFail(AdError adError);
    }

    /**
     * Handed to every AdMediationManager this class creates, so each round works with the same
     * param type.
     */
    private final Class<T> mParamClass;
    private T mParam;
    private String mPlacementId;
    private LoadEvents mLoadEvents;
    /**
     * Set only once a round really starts, and cleared by the round's callbacks, by fail,
     * setLoaded or destroy; while set, load returns without doing anything.
     */
    private volatile boolean mLoading;
    private volatile boolean mShowing;
    /**
     * The round from the latest load. Every show, close, resume, pause and ready check goes to it,
     * never to an older round.
     */
    private AdMediationManager<T> mLastManager;
    /** The shown ad's events go here, whichever of the rounds loaded it. */
    volatile BaseAdEventListener mShownEventListener;
    /**
     * Every started round by its request id. It is a concurrent map because rounds can remove
     * themselves from their own callbacks.
     */
    private final Map<String, BaseMediationManager<T>> mManagers = new ConcurrentHashMap<>();

    public BaseAdManager(Class<T> paramClass) {
        this.mParamClass = paramClass;
    }

    public void setParam(T param) {
        this.mParam = param;
    }

    public T getParam() {
        return mParam;
    }

    public void setPlacementId(String placementId) {
        this.mPlacementId = placementId;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public void setLoadEvents(LoadEvents loadEvents) {
        this.mLoadEvents = loadEvents;
    }

    /**
     * Null when no param is set; this scene is part of the key under which AdPlacementManager
     * stores this manager.
     */
    private String scene() {
        return mParam == null ? null : mParam.getScene();
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isShowing() {
        return mShowing;
    }

    void setShowing(boolean showing) {
        mShowing = showing;
    }

    /**
     * Starts a round unless one is running. Without a config for the placement, or without units,
     * the load fails at once.
     */
    public void load(Context context) {
        // A second load while a round runs is only logged; the running round's result still
        // reaches LoadEvents.
        if (mLoading) {
            LogUtil.iP(mPlacementId, () -> "load: already loading");
            return;
        }
        // Both a param and a placement id are needed; without either the load fails with code 301,
        // the same code as a missing config.
        if (mParam == null || mPlacementId == null) {
            fail(ErrorCode.getErrorCode("301"));
            return;
        }
        // Stamps the placement id into the param before the param is shared with the round and
        // with client bidding.
        mParam.setPlacementId(mPlacementId);
        // Reads only the config already cached for the placement; nothing is fetched here, so a
        // missing cache entry fails at once.
        AdPlacement placement = AdPlacementRequestManager.getInstance(context.getApplicationContext())
                .getAdPlacementInCache(mPlacementId);
        if (placement == null) {
            fail(ErrorCode.getErrorCode("301"));
            return;
        }
        // A config whose unit list is null or empty fails with 300 rather than 301.
        if (placement.getAdUnitList() == null || placement.getAdUnitList().isEmpty()) {
            fail(ErrorCode.getErrorCode("300"));
            return;
        }
        // Set only after every early failure has passed, so a failed precheck never leaves the
        // manager stuck in the loading state.
        mLoading = true;
        // Registering under placement and scene lets other code find this manager and its param; a
        // later load with the same key replaces the entry.
        AdPlacementManager.getInstance().putAdManager(mPlacementId, scene(), this);

        List<AdPlacement.AdUnit> headBidding = new ArrayList<>();
        List<AdPlacement.AdUnit> clientBidding = new ArrayList<>();
        List<AdPlacement.AdUnit> waterfall = new ArrayList<>();
        for (AdPlacement.AdUnit unit : placement.getAdUnitList()) {
            if (unit == null) {
                continue;
            }
            // Example: bidding types 1, 2, 0 and 5 go to head bidding, client bidding, waterfall
            // and waterfall; any value other than 1 or 2 is treated as waterfall, and null units
            // are skipped.
            if (unit.getBiddingType() == 1) {
                headBidding.add(unit);
            } else if (unit.getBiddingType() == 2) {
                clientBidding.add(unit);
            } else {
                waterfall.add(unit);
            }
        }
        // The waterfall goes best first: priority, then price. Price mode cuts its layers where the
        // price drops.
        Collections.sort(waterfall);

        // A random id per load, so each round has its own key in the round map and its own id in
        // the bidding request.
        String requestId = UUID.randomUUID().toString();
        // Every load builds a new round; the previous one is not destroyed here and stays in the
        // round map.
        AdMediationManager<T> manager = new AdMediationManager<>(mParamClass, context);
        manager.setBaseAdManager(this);
        manager.init(mPlacementId, requestId, placement, false, scene());
        // Either outcome clears the loading flag before the app hears of it, so the app may call
        // load again from inside its own callback.
        manager.setCallbackListener(new LoadListener() {
            @Override
            public void onLoad(AdParam.Base param, AdPlacement.AdUnit adUnit, List<AdNativeBean> list) {
                mLoading = false;
                if (mLoadEvents != null) {
                    // The app gets the winning unit and its native ads wrapped in a BAdInfo.
                    mLoadEvents.onLoad(new BAdInfo(adUnit, list));
                }
            }

            @Override
            public void onFail(AdError adError) {
                mLoading = false;
                if (mLoadEvents != null) {
                    mLoadEvents.onFail(adError);
                }
            }

            @Override
            public void onAutoRefreshLoad() {
            }
        });
        // Registered before any request starts, so the round is already findable when its first
        // callback fires.
        mManagers.put(requestId, manager);
        mLastManager = manager;

        // Head bidding gets the waterfall list as well. Client bidding starts before the waterfall
        // request so its winners can be added to that waterfall.
        if (!headBidding.isEmpty()) {
            manager.startToRequestHBAd(placement, headBidding, waterfall);
        }
        if (!clientBidding.isEmpty()) {
            startClientBidding(context, manager, placement, requestId, clientBidding);
        }
        // Always called, even when every unit went to a bidding group and the waterfall list is
        // empty.
        manager.startToRequestAd(mPlacementId, placement, waterfall);
    }

    private void startClientBidding(Context context, AdMediationManager<T> manager, AdPlacement placement,
                                    String requestId, List<AdPlacement.AdUnit> units) {
        // Called before the handler starts, so the round's bidding-start step comes before any
        // addC2sBiddingToWallterFall or finishC2sBidding call.
        manager.startC2sBidding();
        HeadBiddingRequest request = new HeadBiddingRequest();
        request.requestId = requestId;
        request.placementId = mPlacementId;
        // The round waits for bids as long as the placement's total bidding timeout in
        // milliseconds.
        request.hbWaitingToReqeustTime = placement.getBiddingTotalTimeoutMs();
        request.hbList = units;
        request.context = context.getApplicationContext();
        request.loadParams = new HeadBiddingRequest.LoadParams(mParam, context);
        // These two lists collect results over every callback of the bidding round, and
        // finishC2sBidding gets both complete lists at onFinished.
        List<AdPlacement.AdUnit> success = new ArrayList<>();
        List<AdPlacement.AdUnit> failed = new ArrayList<>();
        new HeadBiddingHandler(request).startHeadBiddingRequest(new IHeadBiddingCallback() {
            @Override
            public void onSuccess(String id, List<AdPlacement.AdUnit> list) {
                success.addAll(list);
                // Each batch of winners joins the round's waterfall as soon as it arrives, as its
                // own list copy.
                manager.addC2sBiddingToWallterFall(new ArrayList<>(list));
            }

            @Override
            public void onFailed(String id, List<AdPlacement.AdUnit> list) {
                failed.addAll(list);
            }

            @Override
            public void onFinished(String id) {
                manager.finishC2sBidding(success, failed);
            }
        });
    }

    /**
     * Reports a precheck failure on the calling thread; no round exists at this point.
     */
    private void fail(AdError error) {
        mLoading = false;
        if (mLoadEvents != null) {
            mLoadEvents.onFail(error);
        }
    }

    /**
     * Lets other code end the loading state without a callback reaching LoadEvents.
     */
    public void setLoaded() {
        mLoading = false;
    }

    /**
     * Drops a round from the map only; the round is not destroyed here.
     */
    public void removeMediationManager(String requestId) {
        mManagers.remove(requestId);
    }

    /**
     * Only the latest round counts; with no load yet this is false.
     */
    public boolean isLoaded() {
        return mLastManager != null && mLastManager.isLoaded(false);
    }

    public BAdInfo getAvailableBAdInfo() {
        return mLastManager == null ? null : mLastManager.getAvailableBAdInfo();
    }

    /**
     * True when the ad ready to show is a self-promotion (WeMedia) ad while the placement also has
     * other sources, which all failed to fill.
     */
    public boolean isWeMediaSuccessAndOtherFail() {
        // Example: a placement with a WEMEDIA unit and one other unit, whose ready ad comes from
        // the WEMEDIA unit, gives true. If every unit is WEMEDIA, or the ready ad is from another
        // source, the result is false.
        BAdInfo info = getAvailableBAdInfo();
        if (info == null || info.getAdUnit() == null || info.getAdUnit().getAdProviderType() != AdProviderType.WEMEDIA) {
            return false;
        }
        AdPlacement placement = AdPlacementRequestManager.getInstance(null).getAdPlacementInCache(mPlacementId);
        if (placement == null || placement.getAdUnitList() == null) {
            return false;
        }
        for (AdPlacement.AdUnit unit : placement.getAdUnitList()) {
            if (unit != null && unit.getAdProviderType() != AdProviderType.WEMEDIA) {
                return true;
            }
        }
        return false;
    }

    public boolean show(Activity activity, BaseAdEventListener eventListener) {
        // False when no load has ever started; otherwise the latest round decides.
        return mLastManager != null && mLastManager.show(activity, eventListener);
    }

    public boolean show(Activity activity, android.view.ViewGroup container, AdNativeBean adNativeBean,
                        BaseAdEventListener eventListener) {
        if (mLastManager == null) {
            return false;
        }
        // The container is set on the round before show, so the native ad has a view to go into.
        mLastManager.setContainer(container);
        return mLastManager.show(activity, eventListener, adNativeBean);
    }

    public void close(Context context) {
        if (mLastManager != null) {
            mLastManager.close(context);
        }
    }

    public void close(Context context, AdNativeBean adNativeBean) {
        if (mLastManager != null) {
            mLastManager.close(context, adNativeBean);
        }
    }

    public void resume(Activity activity) {
        if (mLastManager != null) {
            mLastManager.resume(activity);
        }
    }

    public void pause(Activity activity) {
        if (mLastManager != null) {
            mLastManager.pause(activity);
        }
    }

    /**
     * Destroys every round still in the map, not just the latest one, and resets both flags.
     */
    public void destroy(Context context) {
        for (BaseMediationManager<T> manager : mManagers.values()) {
            manager.destroy(context);
        }
        mManagers.clear();
        mLoading = false;
        mShowing = false;
    }
}
