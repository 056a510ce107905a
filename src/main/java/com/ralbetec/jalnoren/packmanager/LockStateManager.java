/*
 * Routes lock-state checks to an optional interceptor held by a single shared instance. Without an
 * interceptor, no pack is reported as intercepted and every unlock request succeeds.
 */
package com.ralbetec.jalnoren.packmanager;

import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;
import com.ralbetec.jalnoren.packmanager.template.ILockStateInterceptor;

public class LockStateManager implements ILockStateInterceptor{

    private static LockStateManager INSTANCE  = new LockStateManager();

    ILockStateInterceptor stateInterceptor;

    public static LockStateManager getInstance(){
        return INSTANCE;
    }

    public void setInterceptor(ILockStateInterceptor stateInterceptor) {
        this.stateInterceptor = stateInterceptor;
    }

    @Override
    public boolean interceptLockState(IBasePackInfo packInfo) {
        if(stateInterceptor != null) return stateInterceptor.interceptLockState(packInfo);
        return false;
    }

    @Override
    public boolean unLock(IBasePackInfo packInfo) {
        if(stateInterceptor != null) return stateInterceptor.unLock(packInfo);
        // With no interceptor set, unlocking is allowed.
        return true;
    }
}
