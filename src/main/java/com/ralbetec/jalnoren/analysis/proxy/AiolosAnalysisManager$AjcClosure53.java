package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.getDeviceInitInfo_aroundBody52: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure53 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure53(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getDeviceInitInfo_aroundBody52((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
