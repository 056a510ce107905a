/*
 * Closure handed to the around advice for endEvent: run reads the event name from state[0] and the
 * JoinPoint from state[1], calls endEventImpl and returns null.
 */
package com.ralbetec.jalnoren.main.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CityAnalyticsHelper$EndEventClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CityAnalyticsHelper.endEventImpl((String) state[0], (JoinPoint) state[1]);
        return null;
    }

    public CityAnalyticsHelper$EndEventClosure(Object[] state) {
        super(state);
    }
}
