/*
 * Registers the debug system as a module: it hands out the DebugSystemImpl singleton, reports
 * fixed version and name values, declares no dependencies and releases nothing.
 */
package com.ralbetec.jalnoren.ds;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.ds.base.base.IDebugSystem;

public class DebugSystemModule extends BBModule<IDebugSystem> {
    @Override
    protected IDebugSystem getModuleImpl() {
        return DebugSystemImpl.INSTANCE;
    }

    @Override
    public String getVersionName() {
        return "2.1.1";
    }

    @Override
    public int getVersionCode() {
        return 20101;
    }

    @Override
    public String getModuleName() {
        return "调试插件";
    }

    @Override
    public String[] listDependencies() {
        // An empty array tells the module framework there is nothing to load first.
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
