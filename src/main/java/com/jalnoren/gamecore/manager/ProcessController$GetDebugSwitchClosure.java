/*
 * Lets the AspectJ around advice on ProcessController.getDebugSwitch proceed into the real body:
 * run takes the join point stored in state and returns getDebugSwitchImpl's result boxed.
 */
package com.jalnoren.gamecore.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProcessController$GetDebugSwitchClosure extends AroundClosure {
    public ProcessController$GetDebugSwitchClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        JoinPoint joinPoint = (JoinPoint) state[0];
        return Conversions.booleanObject(ProcessController.getDebugSwitchImpl(joinPoint));
    }
}
