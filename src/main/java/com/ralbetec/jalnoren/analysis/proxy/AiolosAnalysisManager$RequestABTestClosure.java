package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.requestABTestImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$RequestABTestClosure extends AroundClosure {
    public AiolosAnalysisManager$RequestABTestClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.requestABTestImpl((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
