package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.startTrackImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$StartTrackClosure1 extends AroundClosure {
    public AiolosAnalysisManager$StartTrackClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.startTrackImpl((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
