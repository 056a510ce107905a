package com.ralbetec.jalnoren.baseservice.business;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * Registers the app's business services in the module registry.
 */
public class AppBusinessHelper {

    /**
     * Registers the matrix config under the name ConfigManager (and DisablePackManager) look up;
     * once only.
     */
    public static synchronized void registerConfig() {
        if (ModuleManager.contain(ConfigManager.MODULE_NAME)) {
            return;
        }
        ModuleManager.replaceModule(ConfigManager.MODULE_NAME, new MatrixConfig());
    }
}
