/*
 * Holds one cached ad load result: the native ad objects, the helper that loaded them, the request
 * parameters, a second-price value and the time window that decides freshness. isLoaded treats the
 * entry as usable only while updateTime plus cacheTime has not passed and the helper reports
 * loaded, and otherwise logs the reason and returns false. Callers set the times through the
 * setters before asking isLoaded.
 */
package com.ralbetec.jalnoren.ad.strategy.bean;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AdCacheBean {
    /**
     * Starts as an empty list, so it is non-null unless a caller passes null to setAdObjectList.
     */
    private List<AdNativeBean> adObjectList = new ArrayList<>();//缓存数据
    private BaseHelper        baseHelper;//辅助操作
    private AdParam.Base      param;//调用的bean
    /**
     * Duration in milliseconds added to updateTime to get the expiry instant.
     */
    private long              cacheTime;//缓存时间
    /**
     * Wall-clock milliseconds, because isLoaded compares it against System.currentTimeMillis.
     */
    private long updateTime;  // 更新时间
    private float             secondPrice;//second price记录

    @Override
    public String toString() {
        return "AdCacheBean{" +
                ", baseHelper=" + baseHelper +
                ", cacheTime=" + cacheTime +
                ", updateTime=" + updateTime +
                ", adObjectList=" + adObjectList +
                '}';
    }

    public List<AdNativeBean> getAdObjectList() {
        return adObjectList;
    }

    public BaseHelper getBaseHelper() {
        return baseHelper;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public com.ralbetec.jalnoren.ad.core.AdParam.Base getParam() {
        return param;
    }

    public float getSecondPrice() {
        return secondPrice;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Expiry wins over the helper: with updateTime 1000 and cacheTime 500 the entry is stale once
     * the clock passes 1500, whatever the helper reports.
     */
    public boolean isLoaded(String placementIds) {
        if (updateTime + cacheTime < System.currentTimeMillis()) {
            LogUtil.iP(placementIds, "SDK", () -> "AdCacheBean isLoaded overTime is true" + ", updateTime:" + updateTime + ",cacheTime:" + cacheTime);
            return false;
        } else {
            // A missing helper counts as not loaded, so the logged reason tells a null helper
            // apart from one that reported false.
            boolean isLoaded = false;
            if (baseHelper != null) {
                isLoaded = baseHelper.isLoaded();
            }
            if (isLoaded) {
                return true;
            }
            LogUtil.iP(placementIds, "SDK", () -> "AdCacheBean isLoaded overTime is false" + ":" + (baseHelper == null ? "baseHelper == null" : "baseHelper.isLoaded() is false" + ", baseHelper:" + baseHelper.getClass().getSimpleName()));

            return isLoaded;
        }
    }

    public void setAdObjectList(List<AdNativeBean> adObjectList) {
        this.adObjectList = adObjectList;
    }

    public void setBaseHelper(BaseHelper baseHelper) {
        this.baseHelper = baseHelper;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setParam(AdParam.Base param) {
        this.param = param;
    }

    public void setSecondPrice(float secondPrice) {
        this.secondPrice = secondPrice;
    }


    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
