/*
 * Wraps the analysis manager as a BBModule, handing out AnalysisManagerImpl.getInstance() on each
 * request and reporting a fixed name, no dependencies and a null description.
 */
package com.ralbetec.jalnoren.analysis;

import com.ralbetec.jalnoren.analysis.core.AnalysisManagerImpl;
import com.ralbetec.jalnoren.analysis.core.BuildConfig;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.analytics.IAnalysis;

public class AnalysisModule extends BBModule<IAnalysis> {

    @Override
    protected IAnalysis getModuleImpl() {
        return AnalysisManagerImpl.getInstance();
    }

    @Override
    public String getVersionName() {
        // The version name is a literal here while the code comes from BuildConfig.sdkVersionCode,
        // so a release must update both separately.
        return "4.0.1";
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public String getModuleName() {
        return "SDK_AnalysisManager";
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public void release() {

    }
}
