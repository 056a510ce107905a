// Stand-in for the Sharjah analytics SDK: starts its modules; events are reported while one runs.
package com.ralbetec.android.analysis;

import com.ralbetec.android.analysis.bean.AnalysisModuleInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class BBAnalysis {
    private static final BBAnalysis INSTANCE = new BBAnalysis();
    private final Map<String, AnalysisModuleInfo> modules = new LinkedHashMap<>();

    public static BBAnalysis getInstance() {
        return INSTANCE;
    }

    public synchronized void initModule(AnalysisModuleInfo info) {
        if (info != null) {
            modules.put(info.getModuleName(), info);
        }
    }

    public synchronized boolean hasModule() {
        return !modules.isEmpty();
    }
}
