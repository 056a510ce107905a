/*
 * Both calls pass the tag and the config item of the ad network involved.
 */
package com.jalnoren.interfaces;

import com.jalnoren.bean.AdConfigItemBean;

/**
 * Banner 广告请求与失败回调，tag 为"广告商_位置"
 */
public interface IBannerCallback {
    void onRequest(String tag, AdConfigItemBean adConfigItemBean);

    void onError(String tag, AdConfigItemBean adConfigItemBean);
}
