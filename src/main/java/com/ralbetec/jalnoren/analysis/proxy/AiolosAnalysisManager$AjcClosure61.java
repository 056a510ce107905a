package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for AiolosAnalysisManager.getTimeStamp_aroundBody60: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure61 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure61(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.longObject(AiolosAnalysisManager.getTimeStamp_aroundBody60((AiolosAnalysisManager) state[0], (JoinPoint) state[1]));
    }
}
