/*
 * Holds one recordEventImmediateWidthTimeImpl call with a string array and two long values, so
 * AspectJ around advice can proceed with it; run replays it from state.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import java.util.Map;

/**
 * Around-closure for SharjahAnalysisManager.recordEventImmediateWidthTimeImpl: state is the proxy, the arguments and the join point.
 */
public class SharjahAnalysisManager$RecordEventImmediateWidthTimeClosure2 extends AroundClosure {
    public SharjahAnalysisManager$RecordEventImmediateWidthTimeClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The string array takes slot 2, which moves the boxed longs to slots 3 and 4 and the map
        // and join point to slots 5 and 6.
        SharjahAnalysisManager.recordEventImmediateWidthTimeImpl((SharjahAnalysisManager) state[0], (String) state[1], (String[]) state[2], Conversions.longValue(state[3]), Conversions.longValue(state[4]), (Map) state[5], (JoinPoint) state[6]);
        return null;
    }
}
