/*
 * Adapts an IAgreement implementation to the BBModule contract so ModuleManager can hold it,
 * returning the instance given at construction and reporting version data from this package's
 * BuildConfig.
 */
package com.ralbetec.jalnoren.agreement.core;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.baseservice.module.IAgreement;

class AgreementModule extends BBModule<IAgreement> {

    /**
     * Set once by the constructor; AgreementManagerImpl.init passes a new instance of itself.
     */
    private final IAgreement mAgreementImpl;

    public AgreementModule(IAgreement impl) {
        mAgreementImpl = impl;
    }

    @Override
    public String desc() {
        return "协议管理组件";
    }

    @Override
    protected IAgreement getModuleImpl() {
        return mAgreementImpl;
    }

    @Override
    public String getModuleName() {
        return "协议管理组件";
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Declares no dependencies, and release frees nothing.
     */
    @Override
    public String[] listDependencies() {
        return new String[]{};
    }

    @Override
    public void release() {

    }
}
