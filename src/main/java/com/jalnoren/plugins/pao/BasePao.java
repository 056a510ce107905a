package com.jalnoren.plugins.pao;

import com.jalnoren.utils.PluginUtil;

/**
 * Base of the plugin facades: finds a plugin by module name.
 */
public class BasePao {

    /**
     * The plugin registered under name, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPlugin(String name) {
        return (T) PluginUtil.INSTANCE.getPluginWithoutCheck(name);
    }
}
