package com.ralbetec.jalnoren.ad.core.bean;

import java.util.List;

/**
 * The whole ad config: every placement and the traffic platform it belongs to.
 */
public class AdAllPlacement {
    private int trafficPlatFormID;
    private List<AdPlacement> places;

    public int getTrafficPlatFormID() {
        return trafficPlatFormID;
    }

    public List<AdPlacement> getPlaces() {
        return places;
    }
}
