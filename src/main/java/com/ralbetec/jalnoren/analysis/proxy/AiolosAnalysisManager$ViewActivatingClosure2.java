package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.viewActivatingImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$ViewActivatingClosure2 extends AroundClosure {
    public AiolosAnalysisManager$ViewActivatingClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.viewActivatingImpl((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
