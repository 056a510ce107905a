/*
 * Looks up the debug system module through ModuleManager on first use, and falls back to
 * IDebugSystem.Default when the lookup fails or returns null. Lookup happens at most once per
 * process, guarded by double-checked locking on the volatile impl and hasInit fields. The static
 * helpers route timing calls through getInstance, so they work whether or not the module is
 * present.
 */
package com.ralbetec.jalnoren.ds.base;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.ds.base.base.IDebugSystem;

public class DebugSystemManager {
    private static final String MODULE_DIVIDER = "_";
    private static final String HEAD_SDK = "SDK";
    /**
     * This resolves to "SDK_DebugSystem", the name passed to ModuleManager.
     */
    public static final String MODULE_DEBUGSYSTEM = HEAD_SDK + MODULE_DIVIDER + "DebugSystem";
    private static DebugSystemManager manager = new DebugSystemManager();

    public static IDebugSystem getInstance() {
        return manager.getImpl();
    }

    protected String getModuleName() {
        return MODULE_DEBUGSYSTEM;
    }

    protected IDebugSystem getDefaultModule() {
        return IDebugSystem.Default.INSTANCE;
    }

    private volatile IDebugSystem impl;
    private volatile boolean hasInit = false;

    protected IDebugSystem getImpl() {
        if (impl == null) {
            if (!hasInit) {
                synchronized (this) {
                    // This re-checks inside the lock so a thread that waited does not repeat a
                    // lookup another thread already finished.
                    if (impl != null || hasInit)
                        return impl == null ? getDefaultModule() : impl;
                    try {
                        impl = (IDebugSystem) ModuleManager.getModule(getModuleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // hasInit is set even when the lookup threw, so a failed lookup is not retried
                    // and every later call gets the default module.
                    hasInit = true;
                }
            }
        }
        return impl == null ? getDefaultModule() : impl;
    }
    public static void startPerformTime() {
        // With no module loaded, this goes to the default implementation's testUtil.
        getInstance().testUtil().startPerformTime();
    }

    public static void showPerformTime(String message) {
        getInstance().testUtil().showPerformTime(message);
    }
}
