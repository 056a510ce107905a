package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.onResume_aroundBody74: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure75 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure75(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.onResume_aroundBody74((AiolosAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
