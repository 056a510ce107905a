/*
 * Singleton that sends show and click events to AnalysisManager under one fixed event category.
 * The action text and the caller's tag are the other two values.
 */
package com.ralbetec.jalnoren.verify.base.manager;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Records the inland form's show and click events.
 */
public class VerifyShaJiaManager {

    private static final VerifyShaJiaManager INSTANCE = new VerifyShaJiaManager();

    public static VerifyShaJiaManager get() {
        return INSTANCE;
    }

    public void recordShow(String tag) {
        // A show is recorded with a fixed action string, while recordClick takes its action from
        // the caller.
        AnalysisManager.recordEvent("家长验证", "展示", tag);
    }

    public void recordClick(String action, String tag) {
        AnalysisManager.recordEvent("家长验证", action, tag);
    }
}
