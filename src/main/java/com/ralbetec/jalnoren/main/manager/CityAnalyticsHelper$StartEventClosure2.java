/*
 * Closure for the two-argument startEvent: the constructor stores {event, eventType, JoinPoint} as
 * state, and run unpacks them by index into startEventImpl, returning null.
 */
package com.ralbetec.jalnoren.main.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CityAnalyticsHelper$StartEventClosure2 extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CityAnalyticsHelper.startEventImpl((String) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

    public CityAnalyticsHelper$StartEventClosure2(Object[] state) {
        super(state);
    }
}
