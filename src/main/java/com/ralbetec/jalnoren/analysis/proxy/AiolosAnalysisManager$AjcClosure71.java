package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for AiolosAnalysisManager.isABTestNeedReportNew_aroundBody70: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$AjcClosure71 extends AroundClosure {
    public AiolosAnalysisManager$AjcClosure71(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(AiolosAnalysisManager.isABTestNeedReportNew_aroundBody70((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
