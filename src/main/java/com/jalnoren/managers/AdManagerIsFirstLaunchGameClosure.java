/*
 * Carries the state packed by AdManager.isFirstLaunchGame into IPCIntercept's around advice; run
 * takes the JoinPoint from index 0, calls isFirstLaunchGameBody and returns its result boxed as a
 * Boolean.
 */
package com.jalnoren.managers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Created to introduce a closure representing a call to CodeSignature(com.jalnoren.managers.AdManager.isFirstLaunchGame)
 */
public class AdManagerIsFirstLaunchGameClosure extends AroundClosure {
    public AdManagerIsFirstLaunchGameClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] clInvArgs) {
        Object[] state = this.state;
        JoinPoint thisJoinPoint = (JoinPoint) state[0];
        return Conversions.booleanObject(AdManager.isFirstLaunchGameBody(thisJoinPoint));
    }
}
