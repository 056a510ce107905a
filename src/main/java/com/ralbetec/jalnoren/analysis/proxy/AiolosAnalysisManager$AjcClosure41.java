package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.getAndroidid_aroundBody40: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure41 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure41(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AiolosAnalysisManager.getAndroidid_aroundBody40((AiolosAnalysisManager) state[0], (JoinPoint) state[1]);
    }
}
