/*
 * Packs the arguments of recordPlayPackDurationEvent into an AroundClosure so that invoking its
 * run calls recordPlayPackDurationEventBody with them.
 */
package com.jalnoren.plugin.packmanager.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlayPackDurationClosure extends AroundClosure {
    public PlayPackDurationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run ignores its own args and unpacks the saved state by index, unboxing isFreeTry and
        // startTime through Conversions.
        AnalysisHelper.recordPlayPackDurationEventBody((String) state[0], Conversions.booleanValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
