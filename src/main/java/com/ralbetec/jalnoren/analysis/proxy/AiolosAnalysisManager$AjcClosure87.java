package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.calculateEvent_aroundBody86: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure87 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure87(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.calculateEvent_aroundBody86((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
