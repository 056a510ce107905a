/*
 * Forwards rest calls to the plugin fetched by its module name on each call. With a null plugin
 * the page does not open and isResting answers false.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IRest;

/**
 * Facade of the rest plugin ("Rest").
 */
public class RestPao extends BasePao {

    public static void openRestPage() {
        IRest plugin = getPlugin(AppModuleName.Rest);
        if (plugin != null) {
            plugin.openRestPage();
        }
    }

    public static boolean isResting() {
        IRest plugin = getPlugin(AppModuleName.Rest);
        return plugin != null && plugin.isResting();
    }
}
