package com.ralbetec.android.base;

import android.content.Context;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManagerImpl;

/**
 * Older static entry to the module registry; it shares the registry of ModuleManager.
 */
public class BBModuleManager {

    public static Context getContext() {
        return BBHelper.getAppContext();
    }

    public static void addModule(String key, IModule module) throws ModuleExistException {
        ModuleManagerImpl.get().addModule(key, module);
    }

    public static void replaceModule(String key, IModule module) {
        ModuleManagerImpl.get().replaceModule(key, module);
    }

    /**
     * The implementation registered under key, or null when there is none.
     */
    public static Object checkModule(String key) {
        return ModuleManagerImpl.get().getModule(key);
    }
}
