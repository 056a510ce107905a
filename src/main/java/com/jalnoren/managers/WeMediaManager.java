/*
 * Supplies the IWeMedia implementation registered as the plugin "WeMedia", caching it after the
 * first lookup. When none is registered, it caches this class instead. Every method of this class
 * has an empty body, and getData returns null, so callers can call through without checking
 * whether the plugin exists.
 */
package com.jalnoren.managers;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugins.IWeMedia;
import com.jalnoren.utils.PluginUtil;

/**
 * Describe : 微媒体的封装类
 */
public class WeMediaManager implements IWeMedia {
    private static IWeMedia instance;
    private static final String PLUGIN_NAME = "WeMedia";

    /**
     * Once the fallback is cached, a plugin registered later is never looked up again.
     */
    public static IWeMedia get() {
        if (instance == null) {
            instance = (IWeMedia) PluginUtil.INSTANCE.getPlugin(PLUGIN_NAME);
        }
        if (instance == null) {
            instance = new WeMediaManager();
        }
        return instance;
    }

    @Override
    public void requestMediaAd(String adId) {

    }

    @Override
    public void requestAdData() {

    }

    @Override
    public ADMediaBean getData(String adId) {
        // Callers must handle null here, because the fallback never has ad data.
        return null;
    }

    @Override
    public void updateShowNum(String adId, ADMediaBean bean) {

    }

    @Override
    public void openAdWebView(ADMediaBean data, String title) {

    }
    /**
     * 弹窗打开广告页
     */
    @Override
    public void openAdWebView(String title, String url, boolean advertise) {

    }

    /**
     * 处理底包内包含的广告数据
     */
    @Override
    public void handleData(String strData) {

    }
}
