/*
 * Holds one recordEventWidthTimeImpl call with a string array and two long values, so AspectJ
 * around advice can proceed with it; run replays it from state.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import java.util.Map;

/**
 * Around-closure for SharjahAnalysisManager.recordEventWidthTimeImpl: state is the proxy, the arguments and the join point.
 */
public class SharjahAnalysisManager$RecordEventWidthTimeClosure2 extends AroundClosure {
    public SharjahAnalysisManager$RecordEventWidthTimeClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The array is in slot 2, the boxed longs in 3 and 4 are unboxed by Conversions.longValue,
        // the map is in 5 and the join point in 6.
        SharjahAnalysisManager.recordEventWidthTimeImpl((SharjahAnalysisManager) state[0], (String) state[1], (String[]) state[2], Conversions.longValue(state[3]), Conversions.longValue(state[4]), (Map) state[5], (JoinPoint) state[6]);
        return null;
    }
}
