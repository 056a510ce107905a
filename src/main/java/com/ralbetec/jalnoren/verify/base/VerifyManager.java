package com.ralbetec.jalnoren.verify.base;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.ModuleManager;

/**
 * Installs the verify form core into the module registry.
 */
public class VerifyManager {

    public static final String MODULE_NAME = "SDK_VerifyFormManager";

    public static void injectionCore(BBModule<? extends IVerifyForm> core) {
        ModuleManager.replaceModule(core.getModuleName(), core);
    }

    /**
     * The installed form, or null before injectionCore.
     */
    public static IVerifyForm get() {
        Object module = ModuleManager.getModule(MODULE_NAME);
        return module instanceof IVerifyForm ? (IVerifyForm) module : null;
    }
}
