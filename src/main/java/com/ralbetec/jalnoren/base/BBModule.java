package com.ralbetec.jalnoren.base;

import com.ralbetec.android.base.IModule;

import java.util.Map;

/**
 * A named module whose implementation comes from getModuleImpl. Registered through
 * ModuleManager.addModule / replaceModule.
 */
public abstract class BBModule<T> implements IModule<T> {
    private String hostChannel;

    protected abstract T getModuleImpl();

    @Override
    public abstract String getModuleName();

    @Override
    public T getIModuleImpl() {
        return getModuleImpl();
    }

    @Override
    public String desc() {
        return getModuleName();
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return String.valueOf(getVersionCode());
    }

    @Override
    public int getModuleVersion() {
        return getVersionCode();
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public boolean isNecessary() {
        return false;
    }

    @Override
    public void setHostChannel(String channel) {
        hostChannel = channel;
    }

    @Override
    public String getHostChannel() {
        return hostChannel;
    }

    @Override
    public boolean isDebug() {
        return BBHelper.isDebug();
    }

    /**
     * Versions of the outside SDKs this module wraps, shown by the debug panel; null when none.
     */
    public Map<String, String> getSdkVersions() {
        return null;
    }

    @Override
    public void release() {
    }
}
