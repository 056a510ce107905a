package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import java.util.Map;

/**
 * Around-closure for AiolosAnalysisManager.startTrack_aroundBody14: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure15 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure15(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.startTrack_aroundBody14((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (Map) state[3], (JoinPoint) state[4]);
        return null;
    }
}
