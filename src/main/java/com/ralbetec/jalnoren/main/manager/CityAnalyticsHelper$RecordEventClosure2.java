/*
 * Closure for the two-argument recordEvent: state holds the event, the event type and then the
 * JoinPoint, and run casts each by index before calling recordEventImpl.
 */
package com.ralbetec.jalnoren.main.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CityAnalyticsHelper$RecordEventClosure2 extends AroundClosure {
    public CityAnalyticsHelper$RecordEventClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CityAnalyticsHelper.recordEventImpl((String) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
