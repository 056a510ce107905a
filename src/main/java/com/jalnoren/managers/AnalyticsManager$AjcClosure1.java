package com.jalnoren.managers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure of AnalyticsManager.sendBannerBFillingStateEvent: state is banner, param and the
 * join point, in the order the method builds it. The body is void, so it returns null.
 */
public class AnalyticsManager$AjcClosure1 extends AroundClosure {
    public AnalyticsManager$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AnalyticsManager.sendBannerBFillingStateEvent_aroundBody0((String) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
