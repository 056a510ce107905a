package com.ralbetec.jalnoren.packmanager.template;

/**
 * 锁定状态拦截：interceptLockState 为 true 时由 unLock 决定是否解锁
 */
public interface ILockStateInterceptor {

    boolean interceptLockState(IBasePackInfo packInfo);

    boolean unLock(IBasePackInfo packInfo);
}
