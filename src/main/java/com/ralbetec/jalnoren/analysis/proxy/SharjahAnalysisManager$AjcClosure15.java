package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import java.util.Map;

/**
 * Around-closure for SharjahAnalysisManager.recordEventImmediateWidthTime_aroundBody14: state is the proxy, the arguments and the join point.
 */
public class SharjahAnalysisManager$AjcClosure15 extends AroundClosure {
    public SharjahAnalysisManager$AjcClosure15(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAnalysisManager.recordEventImmediateWidthTime_aroundBody14((SharjahAnalysisManager) state[0], (String) state[1], (String[]) state[2], Conversions.longValue(state[3]), Conversions.longValue(state[4]), (Map) state[5], (JoinPoint) state[6]);
        return null;
    }
}
