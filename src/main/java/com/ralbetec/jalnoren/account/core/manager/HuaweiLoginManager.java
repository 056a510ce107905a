/*
 * Resolves the Huawei login module through ModuleManager under the name "huaweiLogin" and caches
 * it in a volatile static field, using double-checked locking so that get() resolves it only once.
 * When nothing is registered, a no-op module is stored instead and the availability flag stays
 * false, so get() never returns null.
 */
package com.ralbetec.jalnoren.account.core.manager;

import android.app.Activity;

import com.ralbetec.jalnoren.account.core.interfaces.IHuaweiLoginModule;
import com.ralbetec.jalnoren.account.core.interfaces.IThirdAccountCheckLinstener;
import com.ralbetec.jalnoren.base.ModuleManager;

/**
 * 功能描述：获取华为登录的管理类
 */
public class HuaweiLoginManager {
    private static boolean isAvailable;
    private static volatile IHuaweiLoginModule module;

    public static IHuaweiLoginModule get() {
        if (module == null) {
            synchronized (HuaweiLoginManager.class) {
                if (module == null) {
                    // The second null check inside the lock stops a thread that was waiting on the
                    // lock from resolving the module again after another thread has already done
                    // so.
                    init();
                }
            }
        }
        return module;
    }

    public static void init() {
        IHuaweiLoginModule resolved = ModuleManager.getModule("huaweiLogin", IHuaweiLoginModule.class);
        if (resolved == null) {
            resolved = getDefaultModule();
        } else {
            isAvailable = true;
        }
        module = resolved;
    }

    private static IHuaweiLoginModule getDefaultModule() {
        return new IHuaweiLoginModule() {
            @Override
            public void thirdAccountCheck(Activity activity, IThirdAccountCheckLinstener listener) {

            }

        };
    }

    public static boolean isAvailable() {
        get();
        // The get() call above forces resolution, so the flag has been set by init() before it is
        // read here.
        return isAvailable;
    }
}
