/*
 * When the around advice on setNeedRefreshDataFlag proceeds, run takes the stored join point,
 * calls setNeedRefreshDataFlagImpl, and returns null in place of void.
 */
package com.jalnoren.gamecore.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProcessController$SetNeedRefreshDataFlagClosure extends AroundClosure {
    public ProcessController$SetNeedRefreshDataFlagClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        JoinPoint joinPoint = (JoinPoint) state[0];
        ProcessController.setNeedRefreshDataFlagImpl(joinPoint);

        return null;
    }
}
