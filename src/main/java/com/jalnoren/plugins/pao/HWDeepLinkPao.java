/*
 * Static entry that forwards an Intent to the Deeplink plugin and does nothing when the plugin
 * lookup returns null.
 */
package com.jalnoren.plugins.pao;

import android.content.Intent;

import com.jalnoren.plugins.interfaces.IDeeplink;

/**
 * Describe :华为deeplink的插件入口
 */
public class HWDeepLinkPao extends BasePao {

    public static void dealWithIntent(Intent intent) {
        IDeeplink base = getPlugin("Deeplink");
        if (base == null) {
            return;
        }
        base.dealWithIntent(intent);
    }
}
