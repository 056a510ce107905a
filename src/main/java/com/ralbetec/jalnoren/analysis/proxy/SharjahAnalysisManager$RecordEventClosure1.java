package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import java.util.Map;

/**
 * Around-closure for SharjahAnalysisManager.recordEventImpl: state is the proxy, the arguments and the join point.
 */
public class SharjahAnalysisManager$RecordEventClosure1 extends AroundClosure {
    public SharjahAnalysisManager$RecordEventClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharjahAnalysisManager.recordEventImpl((SharjahAnalysisManager) state[0], (String) state[1], (Map) state[2], (JoinPoint) state[3]);
        return null;
    }
}
