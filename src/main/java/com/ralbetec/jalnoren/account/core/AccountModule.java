/*
 * Registers account management with the BB module framework, naming AccountImpl.INSTANCE as its
 * implementation and SDK_AnalysisManager as its one dependency.
 */
package com.ralbetec.jalnoren.account.core;

import com.ralbetec.jalnoren.account.base.base.BaseAccount;
import com.ralbetec.jalnoren.base.BBModule;

/**
 * Describe： 账号管理
 */

class AccountModule extends BBModule<BaseAccount> {
    @Override
    protected BaseAccount getModuleImpl() {
        return AccountImpl.INSTANCE;
    }

    @Override
    public void release() {

    }

    @Override
    public String getVersionName() {
        return "4.1.2";
    }

    @Override
    public String getModuleName() {
        return "帐号管理";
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
    public int getVersionCode() {
        // Reads as 4.1.2 packed as 4*10000 + 1*100 + 2, so change it together with getVersionName.
        return 40102;
    }

}
