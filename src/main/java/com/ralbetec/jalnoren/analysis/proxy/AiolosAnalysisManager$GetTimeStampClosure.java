package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for AiolosAnalysisManager.getTimeStampImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$GetTimeStampClosure extends AroundClosure {
    public AiolosAnalysisManager$GetTimeStampClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.longObject(AiolosAnalysisManager.getTimeStampImpl((AiolosAnalysisManager) state[0], (JoinPoint) state[1]));
    }
}
