/*
 * Static forwarders to the HuaweiPush plugin. Each looks the plugin up by name on every call and
 * simply returns when the lookup gives null.
 */
package com.jalnoren.plugins.pao;

import android.content.Intent;

import com.jalnoren.plugins.interfaces.IHuaweiPush;

/**
 * Describe :华为推送的插件入口
 */
public class HuaweiPushPao extends BasePao {
    @Deprecated
    public static void startSplashAct(Intent intent) {
        IHuaweiPush base = getPlugin("HuaweiPush");
        if (base == null) {
            return;
        }
        base.startSplashAct(intent);
    }

    /**
     * The current entry point, replacing startSplashAct, which both this class and the interface
     * mark deprecated.
     */
    public static void dealWithIntent(Intent intent) {
        IHuaweiPush base = getPlugin("HuaweiPush");
        if (base == null) {
            return;
        }
        base.dealWithIntent(intent);
    }
}
