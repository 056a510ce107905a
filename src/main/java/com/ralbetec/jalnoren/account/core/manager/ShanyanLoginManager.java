/*
 * Resolves the shanyanLogin module through ModuleManager on first get() and caches it in a
 * volatile static field, using the same double-checked locking as the account managers. If nothing
 * is registered, a fallback does nothing and returns null, and isAvailable stays false so callers
 * can hide this login path.
 */
package com.ralbetec.jalnoren.account.core.manager;

import android.content.Context;

import com.ralbetec.jalnoren.account.base.bean.OneKeyLoginInfoBean;
import com.ralbetec.jalnoren.account.core.interfaces.IShanyanLoginListener;
import com.ralbetec.jalnoren.account.core.interfaces.IShanyanLoginModule;
import com.ralbetec.jalnoren.account.core.listener.IShanyanLoginAuthCallback;
import com.ralbetec.jalnoren.base.ModuleManager;

public class ShanyanLoginManager {

    private static volatile IShanyanLoginModule module;

    /**
     * 是否获取到已接入的模块实现
     */
    private static boolean isAvailable;

    public static IShanyanLoginModule get() {
        if (module == null) {
            synchronized (ShanyanLoginManager.class) {
                if (module == null) {
                    init();
                }
            }
        }
        return module;
    }

    public static void init() {
        IShanyanLoginModule found = ModuleManager.getModule("shanyanLogin", IShanyanLoginModule.class);
        if (found == null) {
            found = getDefaultModule();
        } else {
            // Set before the volatile write to module, so a reader that sees the module also sees
            // true.
            isAvailable = true;
        }
        module = found;
    }

    public static boolean isAvailable() {
        get();
        return isAvailable;
    }

    /**
     * 接入默认实现
     *
     */
    private static IShanyanLoginModule getDefaultModule() {
        return new IShanyanLoginModule() {
            // The callback is never called, so an auth flow that waits on it does not continue.
            @Override
            public void loginAuth(IShanyanLoginAuthCallback iShanyanLoginAuthCallback) {

            }

            // Ignores context, style and flag; loginListener receives no result.
            @Override
            public void autoLogin(Context context, int style, boolean flag, IShanyanLoginListener loginListener) {

            }

            // Null here and from getPhoneInfo below; check before use.
            @Override
            public OneKeyLoginInfoBean getAutoLoginInfo() {
                return null;
            }

            @Override
            public void checkPhoneNumber(String s) {

            }

            @Override
            public String getPhoneInfo() {
                return null;
            }
        };
    }

}
