/*
 * Exposes the SharjahAnalysisImpl singleton as a BBModule named "sharjahAnalysis", with a fixed
 * version name, the build's sdkVersionCode, a null description, one dependency on
 * "SDK_AnalysisManager" and an empty release.
 */
package com.ralbetec.jalnoren.analysis.sharjah;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;

public class SharjahModule extends BBModule<ISharjahAnalysis> {
    @Override
    protected ISharjahAnalysis getModuleImpl() {
        return SharjahAnalysisImpl.getInstance();
    }

    @Override
    public String getVersionName() {
        return "4.0.1";
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public String getModuleName() {
        return "sharjahAnalysis";
    }

    @Override
    public String[] listDependencies() {
        return new String[]{"SDK_AnalysisManager"};
    }

    @Override
    public void release() {

    }
}
