/*
 * Closure for the one-argument recordEvent: run casts state[0] to the event name and state[1] to
 * the JoinPoint, calls recordEventImpl with them and returns null.
 */
package com.ralbetec.jalnoren.main.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CityAnalyticsHelper$RecordEventClosure1 extends AroundClosure {
    public CityAnalyticsHelper$RecordEventClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CityAnalyticsHelper.recordEventImpl((String) state[0], (JoinPoint) state[1]);
        return null;
    }
}
