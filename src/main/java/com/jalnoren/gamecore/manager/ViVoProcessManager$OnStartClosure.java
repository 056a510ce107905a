/*
 * Holds the ViVoProcessManager instance and join point as state[0] and state[1], so that when the
 * around advice proceeds, run calls onStartImpl for that instance and returns null in place of
 * void.
 */
package com.jalnoren.gamecore.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViVoProcessManager$OnStartClosure extends AroundClosure {
    public ViVoProcessManager$OnStartClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ViVoProcessManager manager = (ViVoProcessManager) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        ViVoProcessManager.onStartImpl(manager, joinPoint);

        return null;
    }
}
