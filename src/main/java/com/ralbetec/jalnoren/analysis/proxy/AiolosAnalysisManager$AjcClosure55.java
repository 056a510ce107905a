package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.getAppUserType_aroundBody54: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure55 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure55(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getAppUserType_aroundBody54((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
