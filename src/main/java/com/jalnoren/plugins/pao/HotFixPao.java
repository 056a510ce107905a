package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IHotFix;

/**
 * Facade of the game patch plugin ("GameFix"); without it there is no patch ("").
 */
public class HotFixPao extends BasePao {

    public static void startRequestServiceHotFixInfo() {
        IHotFix plugin = getPlugin(AppModuleName.GameFix);
        if (plugin != null) {
            plugin.startRequestServiceHotFixInfo();
        }
    }

    public static String getGamePatchPath() {
        IHotFix plugin = getPlugin(AppModuleName.GameFix);
        return plugin == null ? "" : plugin.getGamePatchPath();
    }
}
