/*
 * An immutable record of one native ad's material, built once with all eight values. sendExposure
 * and sendClick each write one info log line that puts the event name before toString's field
 * list.
 */
package com.jalnoren.bean;

import android.util.Log;

/**
 * 原生广告素材信息，展示和点击时上报（此处记入日志，素材统计服务不可用）
 */
public class MaterialInfoBean {
    private static final String TAG = "MaterialInfo";

    private final String title;
    private final String desc;
    private final String iconUrl;
    private final String imageUrl;
    private final String advertiser;
    private final String appId;
    private final String unitId;
    private final String place;

    /**
     * All eight arguments are positional strings, so callers must keep this order; null values are
     * kept and print as "null".
     */
    public MaterialInfoBean(String title, String desc, String iconUrl, String imageUrl,
                            String advertiser, String appId, String unitId, String place) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.advertiser = advertiser;
        this.appId = appId;
        this.unitId = unitId;
        this.place = place;
    }

    public void sendExposure() {
        Log.i(TAG, "exposure " + this);
    }

    public void sendClick() {
        Log.i(TAG, "click " + this);
    }

    @Override
    public String toString() {
        // Puts the identifying fields (place, advertiser, appId, unitId) before the display text
        // and the image URLs.
        return "place=" + place + ", advertiser=" + advertiser + ", appId=" + appId + ", unitId=" + unitId
                + ", title=" + title + ", desc=" + desc + ", icon=" + iconUrl + ", image=" + imageUrl;
    }
}
