/*
 * Lazily resolves the module registered as "xiaomiLogin" with double-checked locking, falling back
 * to a no-op implementation when none exists. The isAvailable() method triggers that resolution
 * first, so it reports true only when a real module was found.
 */
package com.ralbetec.jalnoren.account.core.manager;

import android.app.Activity;

import com.ralbetec.jalnoren.account.core.interfaces.IThirdAccountCheckLinstener;
import com.ralbetec.jalnoren.account.core.interfaces.IXiaomiLoginModule;
import com.ralbetec.jalnoren.base.ModuleManager;

public class XiaomiLoginManager {
    private static volatile boolean isAvailable;
    private static volatile IXiaomiLoginModule module;

    public static IXiaomiLoginModule get() {
        if (module == null) {
            synchronized (XiaomiLoginManager.class) {
                if (module == null) {
                    init();
                }
            }
        }
        return module;
    }

    public static void init() {
        IXiaomiLoginModule resolved = ModuleManager.getModule("xiaomiLogin", IXiaomiLoginModule.class);
        if (resolved == null) {
            module = getDefaultModule();
        } else {
            isAvailable = true;
            module = resolved;
        }
    }

    private static IXiaomiLoginModule getDefaultModule() {
        return new IXiaomiLoginModule() {

            @Override
            public void thirdAccountCheck(Activity activity, IThirdAccountCheckLinstener listener) {

            }

        };
    }

    public static boolean isAvailable() {
        get();
        // This stays false until init() has found a registered module.
        return isAvailable;
    }
}
