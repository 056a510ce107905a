/*
 * Carries the from and id arguments of the two-argument AdManager.showInterstitial into
 * IPCIntercept's around advice; run reads from, id and the JoinPoint at indexes 0 to 2 and calls
 * showInterstitialBody, returning null.
 */
package com.jalnoren.managers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Created to introduce a closure representing a call to CodeSignature(com.jalnoren.managers.AdManager.showInterstitial)
 */
public class AdManagerShowInterstitialClosure extends AroundClosure {
    public AdManagerShowInterstitialClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] clInvArgs) {
        Object[] state = this.state;
        String from = (String) state[0];
        String id = (String) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        AdManager.showInterstitialBody(from, id, thisJoinPoint);
        return null;
    }
}
