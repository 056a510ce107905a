package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.startEventImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$StartEventClosure3 extends AroundClosure {
    public AiolosAnalysisManager$StartEventClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.startEventImpl((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
