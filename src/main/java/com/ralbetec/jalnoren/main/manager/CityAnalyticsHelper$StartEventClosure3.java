/*
 * Closure for the three-argument startEvent: run unpacks state as event, eventType, otherInto and
 * JoinPoint at indexes 0 to 3 and forwards them to startEventImpl.
 */
package com.ralbetec.jalnoren.main.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CityAnalyticsHelper$StartEventClosure3 extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CityAnalyticsHelper.startEventImpl((String) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }

    public CityAnalyticsHelper$StartEventClosure3(Object[] state) {
        super(state);
    }
}
