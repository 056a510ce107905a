/*
 * Maps each placement-and-scene pair to the app-side BaseAdManager that last loaded it. Through
 * that manager it also gives the current param.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.strategy.base.BaseAdManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-side ad manager and its current param for each placement and scene.
 */
public class AdPlacementManager {

    private static final AdPlacementManager INSTANCE = new AdPlacementManager();

    /**
     * A plain HashMap guarded by the synchronized methods below.
     */
    private final Map<String, BaseAdManager> mManagers = new HashMap<>();

    public static AdPlacementManager getInstance() {
        return INSTANCE;
    }

    /**
     * Same key format as the cache: a null scene counts as the empty scene.
     */
    private static String key(String placementId, String scene) {
        return placementId + "|" + (scene == null ? "" : scene);
    }

    /**
     * A later manager for the same placement and scene replaces the earlier one.
     */
    public synchronized void putAdManager(String placementId, String scene, BaseAdManager manager) {
        mManagers.put(key(placementId, scene), manager);
    }

    public synchronized BaseAdManager getAdManager(String placementId, String scene) {
        return mManagers.get(key(placementId, scene));
    }

    /**
     * Null when no manager is registered for the pair, or when the manager has no param.
     */
    public synchronized AdParam.Base getAdParam(String placementId, String scene) {
        BaseAdManager manager = getAdManager(placementId, scene);
        return manager == null ? null : manager.getParam();
    }
}
