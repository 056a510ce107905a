/*
 * Closure for the three-argument recordEvent: run expects state as {event, eventType, otherInto,
 * JoinPoint} and casts by position, so a JoinPoint anywhere but index 3 fails the cast.
 */
package com.ralbetec.jalnoren.main.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CityAnalyticsHelper$RecordEventClosure3 extends AroundClosure {
    public CityAnalyticsHelper$RecordEventClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CityAnalyticsHelper.recordEventImpl((String) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
