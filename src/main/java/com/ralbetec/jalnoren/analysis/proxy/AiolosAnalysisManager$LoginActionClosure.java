/*
 * Lets an AspectJ around advice proceed into loginActionImpl, rebuilding its two strings, one int
 * and two longs from the captured state.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for AiolosAnalysisManager.loginActionImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$LoginActionClosure extends AroundClosure {
    public AiolosAnalysisManager$LoginActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The primitives sit boxed in state[3] to state[5]; Conversions.intValue and longValue
        // unbox them, so their order must match the Impl parameters: int first, then the two
        // longs.
        AiolosAnalysisManager.loginActionImpl((AiolosAnalysisManager) state[0], (String) state[1], (String) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), Conversions.longValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
