package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.onStop_aroundBody76: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure77 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure77(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.onStop_aroundBody76((AiolosAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
