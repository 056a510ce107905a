/*
 * Keeps in memory the time of each ad unit's latest request failure.
 */
package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import java.util.HashMap;
import java.util.Map;

/**
 * When each ad unit last failed.
 */
public class AdSourceRequestFailManager {

    private static final AdSourceRequestFailManager INSTANCE = new AdSourceRequestFailManager();
    /**
     * Keyed by unit id alone, so a later failure overwrites the earlier time for that unit.
     */
    private final Map<String, Long> mFailTimes = new HashMap<>();

    public static AdSourceRequestFailManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putAdSourceRequestFailTime(String adUnitId, long time) {
        mFailTimes.put(adUnitId, time);
    }

}
