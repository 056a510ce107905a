/*
 * Lets an AspectJ around advice proceed into isABTestNeedReportNewImpl with two strings and the
 * join point, handing its boolean answer back as an Object.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for AiolosAnalysisManager.isABTestNeedReportNewImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$IsABTestNeedReportNewClosure extends AroundClosure {
    public AiolosAnalysisManager$IsABTestNeedReportNewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanObject boxes the primitive result because run must return Object.
        return Conversions.booleanObject(AiolosAnalysisManager.isABTestNeedReportNewImpl((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
