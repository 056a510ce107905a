/*
 * Carries the state packed by AdManager.setIsFirstLaunchGame into IPCIntercept's around advice.
 * run unboxes the flag from index 0, takes the JoinPoint from index 1, calls
 * setIsFirstLaunchGameBody and returns null because the body is void.
 */
package com.jalnoren.managers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Created to introduce a closure representing a call to CodeSignature(com.jalnoren.managers.AdManager.setIsFirstLaunchGame)
 */
public class AdManagerSetIsFirstLaunchGameClosure extends AroundClosure {
    public AdManagerSetIsFirstLaunchGameClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] clInvArgs) {
        Object[] state = this.state;
        boolean isFirst = Conversions.booleanValue(state[0]);
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        AdManager.setIsFirstLaunchGameBody(isFirst, thisJoinPoint);
        return null;
    }
}
