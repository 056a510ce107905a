package com.jalnoren.managers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure of AnalyticsManager.sendBannerBFillingStateEvent: state is banner, param and the
 * join point, in the order the method builds it. The body is void, so it returns null.
 */
public class AnalyticsManager$SendBannerBFillingStateEventClosure extends AroundClosure {
    public AnalyticsManager$SendBannerBFillingStateEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AnalyticsManager.sendBannerBFillingStateEventImpl((String) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
