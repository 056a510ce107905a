package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.calculateEventImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$CalculateEventClosure2 extends AroundClosure {
    public AiolosAnalysisManager$CalculateEventClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.calculateEventImpl((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
