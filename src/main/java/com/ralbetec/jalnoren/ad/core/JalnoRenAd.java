package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.internal.AdProviderLoader;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The ad core: holds the app context and config, and reaches the network helper behind a unit's
 * param (pause/resume, bidding answers, client-side price).
 */
public final class JalnoRenAd {

    private static final JalnoRenAd INSTANCE = new JalnoRenAd();

    private Context mContext;
    private AdConfig mAdConfig;
    private final Map<AdParam.Base, BaseHelper> mHelpers = Collections.synchronizedMap(new WeakHashMap<>());

    private JalnoRenAd() {
    }

    public static JalnoRenAd getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AdConfig config) {
        mContext = context.getApplicationContext();
        mAdConfig = config;
    }

    public Context getContext() {
        return mContext;
    }

    public AdConfig getAdConfig() {
        return mAdConfig;
    }

    /**
     * Remembers which helper serves a unit param.
     */
    public void bindHelper(AdParam.Base param, BaseHelper helper) {
        if (param != null && helper != null) {
            mHelpers.put(param, helper);
        }
    }

    public void resume(Activity activity, AdParam.Base param) {
        BaseHelper helper = mHelpers.get(param);
        if (helper != null) {
            helper.resume(activity);
        }
    }

    public void pause(Activity activity, AdParam.Base param) {
        BaseHelper helper = mHelpers.get(param);
        if (helper != null) {
            helper.pause(activity);
        }
    }

    /**
     * Tells a unit's network whether it won. The networks here take no bidding notice, so it is
     * logged.
     */
    public void setBiddingResult(Context context, AdParam.Base param, AdBiddingResult result) {
        LogUtil.iP(param == null ? "" : param.getPlacementId(), () -> "bidding result " + (param == null ? "" : param.getAdProviderType())
                + " win=" + result.isWin() + " price=" + result.getPrice() + " loss=" + AdBiddingResult.getLossReson(result.getLossReason()));
    }

    public void sendBiddingPrice(Context context, AdParam.Base param, float price) {
        LogUtil.iP(param == null ? "" : param.getPlacementId(), () -> "bidding price " + price);
    }

    /**
     * Asks the unit's network for a client-side price; without a network the bid fails.
     */
    public void getBiddingPrice(IC2sGetPriceParam priceParam) {
        AdParam.Base param = priceParam.getParam();
        BaseAdProvider provider = param == null ? null
                : AdProviderLoader.loadAdProvider(priceParam.getContext(), param.getAdProviderType());
        if (provider == null) {
            if (priceParam.getListener() != null) {
                priceParam.getListener().onC2SBidResult(BiddingResult.fail("no provider"));
            }
            return;
        }
        provider.getBiddingPrice(priceParam);
    }
}
