/*
 * Describes the Aiolos analytics module that AiolosHelper registers with ModuleManager. It
 * supplies the AiolosAnalysisImpl singleton as its implementation and declares a dependency on
 * "SDK_AnalysisManager".
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.base.BBModule;

public class AiolosModule extends BBModule<IAiolosAnalysis> {

    @Override
    protected IAiolosAnalysis getModuleImpl() {
        return AiolosAnalysisImpl.getInstance();
    }

    @Override
    public String getModuleName() {
        // Matches the key that AiolosHelper.init passes to ModuleManager.addModule.
        return "aiolosAnalysis";
    }

    @Override
    public String[] listDependencies() {
        return new String[]{"SDK_AnalysisManager"};
    }

    @Override
    public void release() {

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
}
