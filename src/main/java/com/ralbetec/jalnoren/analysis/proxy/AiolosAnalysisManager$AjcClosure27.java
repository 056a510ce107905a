package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.initDevice_aroundBody26: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure27 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure27(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.initDevice_aroundBody26((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
