/*
 * Joins the banner, open-screen and banner-v2 contracts into one ad type.
 */
package com.jalnoren.plugins.interfaces;

public interface IHuaweiAd extends IBanner,IOpenScreen,IBannerV2 {
}
