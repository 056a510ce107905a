package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.List;

/**
 * What an ad event reports: the unit that served it and its native contents (if any).
 */
public class BAdInfo {
    private final AdPlacement.AdUnit adUnit;
    private final List<AdNativeBean> adNativeList;

    public BAdInfo(AdPlacement.AdUnit adUnit, List<AdNativeBean> adNativeList) {
        this.adUnit = adUnit;
        this.adNativeList = adNativeList;
    }

    public AdPlacement.AdUnit getAdUnit() {
        return adUnit;
    }

    public List<AdNativeBean> getAdNativeList() {
        return adNativeList;
    }
}
