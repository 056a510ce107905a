/*
 * Lets an AspectJ around advice proceed into the four-string setHuaweiPromoteInfoImpl overload; it
 * differs from SetHuaweiPromoteInfoClosure1 only in the extra string at state[4], which pushes the
 * join point to state[5].
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.setHuaweiPromoteInfoImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$SetHuaweiPromoteInfoClosure2 extends AroundClosure {
    public AiolosAnalysisManager$SetHuaweiPromoteInfoClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.setHuaweiPromoteInfoImpl((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        // The Impl is void, so the advice receives null.
        return null;
    }
}
