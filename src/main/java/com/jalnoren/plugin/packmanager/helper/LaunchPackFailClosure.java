/*
 * Packs the arguments of recordLaunchPackFailEvent into an AroundClosure so that invoking its run
 * calls recordLaunchPackFailEventBody with them.
 */
package com.jalnoren.plugin.packmanager.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LaunchPackFailClosure extends AroundClosure {
    public LaunchPackFailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run ignores its own args and unpacks the saved state by index, unboxing isFreeTry
        // through Conversions.
        AnalysisHelper.recordLaunchPackFailEventBody((String) state[0], Conversions.booleanValue(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
