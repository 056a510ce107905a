package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.endEventActionImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$EndEventActionClosure1 extends AroundClosure {
    public AiolosAnalysisManager$EndEventActionClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.endEventActionImpl((AiolosAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
