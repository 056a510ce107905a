/*
 * Writes one log line per request step, tagged with the placement id: apiLog at info level from a
 * tracking info, printAdErrorSimple at error level from a unit. Each message is built inside a
 * lambda handed to LogUtil.
 */
package com.ralbetec.jalnoren.ad.strategy.util;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

/**
 * The engine's request log lines.
 */
public final class CommonSDKUtil {

    private CommonSDKUtil() {
    }

    public static void apiLog(AdTrackInfo info, String action, String result, String detail) {
        // A null info logs nothing.
        if (info == null) {
            return;
        }
        LogUtil.iP(info.getPlacementId(), () -> action + " " + result + " " + info.getAdProviderType()
                + " unit=" + info.getAdUnitId() + " " + detail);
    }

    public static void printAdErrorSimple(String placementId, AdPlacement.AdUnit adUnit, String action,
                                          String result, String detail) {
        LogUtil.eP(placementId, () -> action + " " + result + " " + adUnit + " " + detail);
    }
}
