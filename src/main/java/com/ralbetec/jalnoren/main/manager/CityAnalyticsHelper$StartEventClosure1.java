/*
 * Closure for the one-argument startEvent: run takes the event name from state[0] and the
 * JoinPoint from state[1], passes them to startEventImpl and returns null.
 */
package com.ralbetec.jalnoren.main.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CityAnalyticsHelper$StartEventClosure1 extends AroundClosure {
    public CityAnalyticsHelper$StartEventClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CityAnalyticsHelper.startEventImpl((String) state[0], (JoinPoint) state[1]);
        return null;
    }
}
