package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * One ad network: starts its SDK once per app id and names the helper class that serves each
 * format.
 */
public abstract class BaseAdProvider {

    /** 0 = not started, 1 = starting, 2 = started, 4 = failed */
    protected int mInitStatus;
    protected String mInitFailMessage;
    private final Set<String> mInitedIds = new HashSet<>();

    public interface IInitCallback {
        void onSuccess();

        void onFail();
    }

    public abstract void init(Context context, Activity activity, String placeId, String appKey, IInitCallback initCallback);

    public abstract void init(Context context, AdConfig config);

    public abstract void updatePersonalData(boolean personalAllowed);

    public abstract void destroy(Context context);

    public abstract String getVersion();

    public abstract Class getHelperClass(Context context, AdParam.Base param);

    public void init(Context context, String placeId, String appKey) {
        init(context, null, placeId, appKey, null);
    }

    protected void setIniting() {
        mInitStatus = 1;
    }

    protected synchronized void setInited(String id) {
        mInitStatus = 2;
        if (id != null) {
            mInitedIds.add(id);
        }
    }

    public synchronized boolean isInited(String id) {
        return id != null && mInitedIds.contains(id);
    }

    /**
     * A client-side price for a unit. Networks without client-side bidding answer a failed bid,
     * which prices the unit at 0.
     */
    public void getBiddingPrice(IC2sGetPriceParam param) {
        if (param.getListener() != null) {
            param.getListener().onC2SBidResult(BiddingResult.fail("c2s bidding not supported"));
        }
    }

    /**
     * A new helper for this param, or null when the network serves no such format.
     */
    public BaseHelper getBaseHelper(Context context, AdParam.Base param) {
        Class helperClass = getHelperClass(context, param);
        if (helperClass == null) {
            return null;
        }
        try {
            return (BaseHelper) helperClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            LogUtil.e(() -> "getBaseHelper " + helperClass, e);
            return null;
        }
    }
}
