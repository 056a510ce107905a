package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.initDeviceImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$InitDeviceClosure extends AroundClosure {
    public AiolosAnalysisManager$InitDeviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.initDeviceImpl((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
