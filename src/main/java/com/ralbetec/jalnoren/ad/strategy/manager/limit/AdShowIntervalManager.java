/*
 * Records in shared preferences when each placement was last shown, and when each unit within it
 * was last shown.
 */
package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;

/**
 * The last show time of each placement and of each unit in it.
 */
public class AdShowIntervalManager {

    private static final String SP = "jalnoren_ad_show_time";
    private static final AdShowIntervalManager INSTANCE = new AdShowIntervalManager();

    public static AdShowIntervalManager getInstance() {
        return INSTANCE;
    }

    public void savePlacementShowTime(Context context, String placementId) {
        // Stores the current wall-clock time in milliseconds, replacing the previous value.
        SPUtil.putLong(context, SP, placementId, System.currentTimeMillis());
    }

    public void saveAdUnitIdShowTime(Context context, String placementId, String adUnitId) {
        // Unit keys join placement and unit with an underscore, while placement keys are the bare
        // placement id.
        SPUtil.putLong(context, SP, placementId + "_" + adUnitId, System.currentTimeMillis());
    }

}
