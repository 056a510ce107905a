/*
 * Contract for a native feed ad: subclasses supply its text, image and icon URLs, app info and
 * view hooks, and the optional features default to off.
 */
package com.jalnoren.ad;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 信息流广告
 */
public abstract class NativeAdResponse {

    public abstract String getUnitId();

    public abstract String getAdType();

    public String getAdSource() {
        // The default source is the empty string.
        return "";
    }

    public abstract String getDesc();

    public abstract String getImageUrl();

    public abstract String getIconUrl();

    public abstract String getTitle();

    public abstract boolean isDownloadApp();

    public abstract void destroy();

    public abstract void onExplore(View view, List<View> clickViews);

    public abstract void onHandleClick(View view);

    public abstract String getAppId();


    public ViewGroup getAdView() {
        // Null means the ad supplies no ready-made view.
        return null;
    }

    public int getAdTipResId() {
        // 0 means no tip resource, because Android never assigns 0 as a resource id.
        return 0;
    }

    public boolean isHandleClickByAd() {
        // By default clicks are not handled by the ad itself.
        return false;
    }

    public boolean isRenderByAd() {
        return false;
    }


}
