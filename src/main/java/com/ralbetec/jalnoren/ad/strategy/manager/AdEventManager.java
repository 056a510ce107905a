/*
 * Logs ad source load failures and does nothing else with them.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

/**
 * Ad source events that only go to the log.
 */
public final class AdEventManager {

    private AdEventManager() {
    }

    public static void onAdsourceLoadFail(AdTrackInfo adTrackInfo, String requestId, String placementId,
                                          String unitId, int format, int hierarchy, int reason,
                                          AdError adError, long time) {
        // The message is built in a supplier, so it is only assembled when the log call uses it; a
        // null error leaves the trailing text empty.
        LogUtil.eP(placementId, () -> "ad source load fail unit=" + unitId + " level=" + hierarchy
                + " reason=" + reason + " " + (adError == null ? "" : adError.printStackTrace()));
    }
}
