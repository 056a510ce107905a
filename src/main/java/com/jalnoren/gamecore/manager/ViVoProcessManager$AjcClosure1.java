package com.jalnoren.gamecore.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for onStart: state[0] is the instance and state[1] the join point, matching the
 * array order built in onStart.
 */
public class ViVoProcessManager$AjcClosure1 extends AroundClosure {
    public ViVoProcessManager$AjcClosure1(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ViVoProcessManager manager = (ViVoProcessManager) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        ViVoProcessManager.onStart_aroundBody0(manager, joinPoint);

        return null;
    }
}
