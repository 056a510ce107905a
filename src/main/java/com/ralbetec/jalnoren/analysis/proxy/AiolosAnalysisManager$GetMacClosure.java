package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.getMacImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$GetMacClosure extends AroundClosure {
    public AiolosAnalysisManager$GetMacClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getMacImpl((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
