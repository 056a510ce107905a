/*
 * Keeps the loaded ads in memory, per placement and scene, sorted best first. addCache keeps at
 * most one entry per unit id and hybrid type, sorts the list again and updates the best entry's
 * second price. getCache drops entries that are no longer loaded until it finds a usable one.
 * Shown native ads are taken out of an entry's list, and a later call removes an entry once its
 * list is empty.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loaded ads per placement and scene, best first (priority, then price). An entry is valid for
 * its unit's cache time after loading (AdCacheBean.isLoaded); a shown ad leaves the cache.
 */
public class AdCacheManager {

    private static final AdCacheManager INSTANCE = new AdCacheManager();

    /**
     * A plain HashMap; every public method is synchronized on the singleton, which is what keeps
     * this map consistent across threads.
     */
    private final Map<String, List<AdCacheBean>> mCache = new HashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null scene and an empty scene share the key, for example "p1|".
     */
    private static String key(String placementId, String scene) {
        return placementId + "|" + (scene == null ? "" : scene);
    }

    /**
     * Even a read creates and stores an empty list for an unseen key, so lookups add map entries.
     */
    private List<AdCacheBean> list(String placementId, String scene) {
        String key = key(placementId, scene);
        List<AdCacheBean> list = mCache.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mCache.put(key, list);
        }
        return list;
    }

    /**
     * Both the unit id and the hybrid type must match; an entry without a helper, unit or unit id
     * never matches.
     */
    private static boolean sameUnit(AdCacheBean bean, String unitId, int hybridType) {
        BaseHelper helper = bean.getBaseHelper();
        AdPlacement.AdUnit unit = helper == null ? null : helper.getAdUnit();
        return unit != null && unit.getUnitId() != null && unit.getUnitId().equals(unitId)
                && unit.getHybridType() == hybridType;
    }

    /**
     * Entries without a unit sort after all others; otherwise AdUnit's own order decides.
     */
    private static int compare(AdCacheBean a, AdCacheBean b) {
        AdPlacement.AdUnit ua = a.getBaseHelper() == null ? null : a.getBaseHelper().getAdUnit();
        AdPlacement.AdUnit ub = b.getBaseHelper() == null ? null : b.getBaseHelper().getAdUnit();
        if (ua == null || ub == null) {
            return ua == null ? (ub == null ? 0 : 1) : -1;
        }
        return ua.compareTo(ub);
    }

    public synchronized void addCache(String placementId, String scene, BaseHelper helper, AdParam.Base param,
                                      long cacheTimeMs, List<AdNativeBean> adObjectList) {
        // Any older entry of the same unit and hybrid type is removed first, so a reload replaces
        // it instead of adding a duplicate.
        List<AdCacheBean> list = list(placementId, scene);
        if (helper != null && helper.getAdUnit() != null) {
            removeUnit(list, helper.getAdUnit().getUnitId(), helper.getAdUnit().getHybridType());
        }
        AdCacheBean bean = new AdCacheBean();
        bean.setBaseHelper(helper);
        bean.setParam(param);
        bean.setCacheTime(cacheTimeMs);
        // The moment of caching; the entry's validity window is counted from this time.
        bean.setUpdateTime(System.currentTimeMillis());
        if (adObjectList != null) {
            // The cache keeps its own copy, so later changes to the caller's list do not touch it.
            bean.setAdObjectList(new ArrayList<>(adObjectList));
        }
        list.add(bean);
        // Sorted after every add, so index 0 is always the best entry.
        list.sort(AdCacheManager::compare);
        // The second price of the best entry is the price of the runner-up.
        if (list.size() > 1 && list.get(1).getBaseHelper() != null && list.get(1).getBaseHelper().getAdUnit() != null) {
            list.get(0).setSecondPrice(list.get(1).getBaseHelper().getAdUnit().getPrice());
        }
    }

    private static void removeUnit(List<AdCacheBean> list, String unitId, int hybridType) {
        Iterator<AdCacheBean> it = list.iterator();
        while (it.hasNext()) {
            if (sameUnit(it.next(), unitId, hybridType)) {
                it.remove();
            }
        }
    }

    /**
     * The best entry that can still be shown; expired or no longer loaded entries are dropped.
     */
    public synchronized AdCacheBean getCache(String placementId, String scene) {
        // Example: for the list [expired A, valid B], A is removed and B is returned; if no entry
        // is loaded, the list ends up empty and null is returned.
        List<AdCacheBean> list = list(placementId, scene);
        Iterator<AdCacheBean> it = list.iterator();
        while (it.hasNext()) {
            AdCacheBean bean = it.next();
            if (bean.isLoaded(placementId)) {
                return bean;
            }
            it.remove();
        }
        return null;
    }

    /**
     * With onlyLoaded false, this returns the top entry without checking whether it is still
     * loaded, and nothing is removed.
     */
    public synchronized AdCacheBean getCacheFromPlacementId(String placementId, boolean onlyLoaded, String scene) {
        if (onlyLoaded) {
            return getCache(placementId, scene);
        }
        List<AdCacheBean> list = list(placementId, scene);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Finds the entry of a unit whether or not it is still loaded; a null unit gives null.
     */
    public synchronized AdCacheBean queryCacheIfExist(String placementId, AdPlacement.AdUnit adUnit, String scene) {
        if (adUnit == null) {
            return null;
        }
        for (AdCacheBean bean : list(placementId, scene)) {
            if (sameUnit(bean, adUnit.getUnitId(), adUnit.getHybridType())) {
                return bean;
            }
        }
        return null;
    }

    public synchronized void clearCache(String placementId, String scene) {
        list(placementId, scene).clear();
    }

    /**
     * Sorts again with the same comparator that addCache uses.
     */
    public synchronized void modifyPriority(String placementId, String scene, boolean byPriority) {
        list(placementId, scene).sort(AdCacheManager::compare);
    }

    public synchronized void removeCacheForce(String placementId, String scene, String unitId, int hybridType) {
        removeUnit(list(placementId, scene), unitId, hybridType);
    }

    /**
     * A shown native ad is used up: it leaves its entry's list.
     */
    public synchronized void saveAdCacheBeanForTrackingInfo(String placementId, String scene, String unitId,
                                                            int hybridType, AdNativeBean shown, AdCacheBean cacheBean) {
        // Removes the shown ad in place; the entry stays in the cache even when its list becomes
        // empty.
        if (cacheBean != null && shown != null && cacheBean.getAdObjectList() != null) {
            cacheBean.getAdObjectList().remove(shown);
        }
    }

    public synchronized void removeCacheWhenNativeBeanListIsEmpty(String placementId, String scene, String unitId,
                                                                  int hybridType) {
        // Removes only entries of the given unit whose ad list is null or empty; entries of other
        // units are kept.
        Iterator<AdCacheBean> it = list(placementId, scene).iterator();
        while (it.hasNext()) {
            AdCacheBean bean = it.next();
            if (sameUnit(bean, unitId, hybridType)
                    && (bean.getAdObjectList() == null || bean.getAdObjectList().isEmpty())) {
                it.remove();
            }
        }
    }
}
