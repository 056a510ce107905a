/*
 * Describes the Firebase analysis module to ModuleManager. Its implementation is the
 * FirebaseAnalysisImpl singleton, and its name matches the one FirebaseHelper.init registers
 * under. It declares a dependency on "SDK_AnalysisManager" and has no description.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;
import com.ralbetec.jalnoren.base.BBModule;

public class FirebaseModule extends BBModule<IFirebaseAnalysis> {
    @Override
    protected IFirebaseAnalysis getModuleImpl() {
        return FirebaseAnalysisImpl.getInstance();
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
    public String getModuleName() {
        return "firebaseAnalysis";
    }

    @Override
    public String[] listDependencies() {
        return new String[]{"SDK_AnalysisManager"};
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public void release() {

    }
}
