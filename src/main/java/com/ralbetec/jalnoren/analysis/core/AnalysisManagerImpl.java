package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.analytics.IAnalysis;

/**
 * Implementation of the overall analysis module ("SDK_AnalysisManager", AnalysisModule).
 */
public class AnalysisManagerImpl implements IAnalysis {
    private static final AnalysisManagerImpl INSTANCE = new AnalysisManagerImpl();

    public static AnalysisManagerImpl getInstance() {
        return INSTANCE;
    }

    /** The Aiolos backend, through its proxy. */
    public IAiolosAnalysis aiolos() {
        return AiolosAnalysisManager.getInstance();
    }
}
