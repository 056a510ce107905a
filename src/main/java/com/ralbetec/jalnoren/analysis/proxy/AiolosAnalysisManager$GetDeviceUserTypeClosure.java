package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.getDeviceUserTypeImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$GetDeviceUserTypeClosure extends AroundClosure {
    public AiolosAnalysisManager$GetDeviceUserTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getDeviceUserTypeImpl((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
