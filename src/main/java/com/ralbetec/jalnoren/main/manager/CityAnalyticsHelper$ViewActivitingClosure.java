/*
 * Closure for viewActiviting: run casts state[0] to the activity name and state[1] to the
 * JoinPoint, calls viewActivitingImpl and returns null because the method is void.
 */
package com.ralbetec.jalnoren.main.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CityAnalyticsHelper$ViewActivitingClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CityAnalyticsHelper.viewActivitingImpl((String) state[0], (JoinPoint) state[1]);
        return null;
    }

    public CityAnalyticsHelper$ViewActivitingClosure(Object[] state) {
        super(state);
    }
}
