package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.onStart_aroundBody80: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure81 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure81(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.onStart_aroundBody80((AiolosAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
