/*
 * Fetches the toast hint from the PackManager plugin and returns null when the plugin lookup gives
 * null.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.IPackManager;

/**
 * Describe :插件入口
 */
public class PackManagerPao extends BasePao {

    public static String getToastHint() {
        IPackManager base = getPlugin("PackManager");
        if (base == null) {
            return null;
        }
        return base.getToastHint();
    }
}
