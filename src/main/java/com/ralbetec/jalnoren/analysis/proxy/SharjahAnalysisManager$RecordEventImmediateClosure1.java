/*
 * Holds one recordEventImmediateImpl call that takes a string and a map, so AspectJ around advice
 * can proceed with it; run replays it from the state slots.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import java.util.Map;

/**
 * Around-closure for SharjahAnalysisManager.recordEventImmediateImpl: state is the proxy, the arguments and the join point.
 */
public class SharjahAnalysisManager$RecordEventImmediateClosure1 extends AroundClosure {
    public SharjahAnalysisManager$RecordEventImmediateClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are not used; only the captured state is.
        SharjahAnalysisManager.recordEventImmediateImpl((SharjahAnalysisManager) state[0], (String) state[1], (Map) state[2], (JoinPoint) state[3]);
        return null;
    }
}
