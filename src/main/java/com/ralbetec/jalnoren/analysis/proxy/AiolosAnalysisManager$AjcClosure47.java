package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.getMac_aroundBody46: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure47 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure47(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getMac_aroundBody46((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
