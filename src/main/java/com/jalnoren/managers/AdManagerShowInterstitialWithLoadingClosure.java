/*
 * Carries the arguments of the three-argument AdManager.showInterstitial into IPCIntercept's
 * around advice. run reads from and id at 0 and 1, unboxes the loading flag at 2, takes the
 * JoinPoint at 3 and calls showInterstitialWithLoadingBody. A different order in AdManager's state
 * array would break these casts.
 */
package com.jalnoren.managers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Created to introduce a closure representing a call to CodeSignature(com.jalnoren.managers.AdManager.showInterstitial)
 */
public class AdManagerShowInterstitialWithLoadingClosure extends AroundClosure {
    public AdManagerShowInterstitialWithLoadingClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] clInvArgs) {
        Object[] state = this.state;
        String from = (String) state[0];
        String id = (String) state[1];
        boolean isShowLoading = Conversions.booleanValue(state[2]);
        JoinPoint thisJoinPoint = (JoinPoint) state[3];
        AdManager.showInterstitialWithLoadingBody(from, id, isShowLoading, thisJoinPoint);
        return null;
    }
}
