/*
 * Counts consecutive failures in memory, per ad unit within a placement and per placement. Each
 * save adds one, and each reset deletes the count.
 */
package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Consecutive failures of each unit and each placement; a success resets the count.
 */
public class AdFailManager {

    /**
     * Created on first use; the context argument is not used.
     */
    private static AdFailManager sInstance;
    /**
     * Unit counts are keyed "placement_unit" and placement counts by the placement id alone. The
     * counts are not persisted and restart at zero with the process.
     */
    private final Map<String, Integer> mFails = new HashMap<>();

    public static synchronized AdFailManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdFailManager();
        }
        return sInstance;
    }

    /**
     * Example: the first failure stores 1 and the second stores 2.
     */
    private synchronized void increment(String key) {
        Integer count = mFails.get(key);
        mFails.put(key, count == null ? 1 : count + 1);
    }

    public void saveForAdSourceRequestFail(int format, String placementId, String adUnitId) {
        increment(placementId + "_" + adUnitId);
    }

    /**
     * Removing the key makes the next failure start again at 1.
     */
    public synchronized void resetSourceRequestFail(String placementId, String adUnitId) {
        mFails.remove(placementId + "_" + adUnitId);
    }

    public void saveForPlacementRequestFail(int format, String placementId) {
        increment(placementId);
    }

    public synchronized void resetPlacementRequestFail(String placementId) {
        mFails.remove(placementId);
    }

}
