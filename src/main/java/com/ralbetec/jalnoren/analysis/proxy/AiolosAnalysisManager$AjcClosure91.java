package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.endEventAction_aroundBody90: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure91 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure91(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.endEventAction_aroundBody90((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
