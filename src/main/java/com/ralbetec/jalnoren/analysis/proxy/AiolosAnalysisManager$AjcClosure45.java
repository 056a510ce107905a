package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.setOaid_aroundBody44: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure45 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure45(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.setOaid_aroundBody44((AiolosAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
