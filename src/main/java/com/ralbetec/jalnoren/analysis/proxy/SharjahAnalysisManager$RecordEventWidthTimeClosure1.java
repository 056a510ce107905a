/*
 * Holds one recordEventWidthTimeImpl call with two long values, so AspectJ around advice can
 * proceed with it; run replays it from the state slots.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import java.util.Map;

/**
 * Around-closure for SharjahAnalysisManager.recordEventWidthTimeImpl: state is the proxy, the arguments and the join point.
 */
public class SharjahAnalysisManager$RecordEventWidthTimeClosure1 extends AroundClosure {
    public SharjahAnalysisManager$RecordEventWidthTimeClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 2 and 3 hold boxed longs, and Conversions.longValue unboxes them for the primitive
        // parameters.
        SharjahAnalysisManager.recordEventWidthTimeImpl((SharjahAnalysisManager) state[0], (String) state[1], Conversions.longValue(state[2]), Conversions.longValue(state[3]), (Map) state[4], (JoinPoint) state[5]);
        return null;
    }
}
