/*
 * Joins the banner, open-screen, banner-v2 and pre-roll video contracts into one ad type.
 */
package com.jalnoren.plugins.interfaces;

public interface IBaiduMobAds extends IBanner, IOpenScreen,IBannerV2,IVideoPatchPre {

}
