package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.getImei_aroundBody48: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure49 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure49(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getImei_aroundBody48((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
