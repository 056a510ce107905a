package com.ralbetec.jalnoren.account.base.interfaces.module;

import android.app.Activity;

import com.ralbetec.jalnoren.account.base.interfaces.IThirdAccountCheckLinstener;

/**
 * 第三方帐号（华为、小米）授权模块
 */
public interface IThirdAccountModule {

    /**
     * Fallback when no third-party sign-in module is registered: not available, and a check
     * fails at once.
     */
    IThirdAccountModule DEFAULT = new IThirdAccountModule() {
        @Override
        public boolean isAvailable() {
            return false;
        }

        @Override
        public void thirdAccountCheck(Activity activity, IThirdAccountCheckLinstener listener) {
            if (listener != null) {
                listener.onFail("not available");
            }
        }
    };

    boolean isAvailable();

    /**
     * 拉起第三方授权，结果回调给 listener
     */
    void thirdAccountCheck(Activity activity, IThirdAccountCheckLinstener listener);
}
