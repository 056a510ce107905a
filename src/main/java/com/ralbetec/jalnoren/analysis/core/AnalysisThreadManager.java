package com.ralbetec.jalnoren.analysis.core;

/**
 * Worker thread of the asynchronous recordEvent / saveEvent calls (RecordEventProxy).
 */
public class AnalysisThreadManager extends BaseAnalysisThreadManager {
    private static final AnalysisThreadManager INSTANCE = new AnalysisThreadManager();

    public static AnalysisThreadManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getThreadTag() {
        return "AnalysisThread";
    }
}
