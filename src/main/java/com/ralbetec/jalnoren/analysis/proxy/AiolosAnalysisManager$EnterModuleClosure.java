package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for AiolosAnalysisManager.enterModuleImpl: state is the proxy, the arguments and the join point.
 */
public class AiolosAnalysisManager$EnterModuleClosure extends AroundClosure {
    public AiolosAnalysisManager$EnterModuleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AiolosAnalysisManager.enterModuleImpl((AiolosAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
