package com.jalnoren.plugins.interfaces;

import com.jalnoren.ad.NativeAdListener;
import com.jalnoren.bean.AdConfigItemBean;

/**
 * Native banner ads of an ad plugin, requested by BannerPresenter.
 */
public interface IBannerV2 {
    void makeNativeAdRequest(AdConfigItemBean config, NativeAdListener listener);
}
