package com.jalnoren.plugins.pao;

/**
 * Facade of the Xiaomi union plugin ("XiaomiUnion").
 */
public class XiaomiPao extends BasePao {

    /**
     * The plugin, or null when it is not registered.
     */
    public static Object getUnionPlugin() {
        return getPlugin("XiaomiUnion");
    }
}
