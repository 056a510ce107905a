package com.ralbetec.android.base;

/**
 * A module that can be registered by name in the module registry. getIModuleImpl is what a
 * lookup by name hands out.
 */
public interface IModule<T> {

    String getModuleName();

    T getIModuleImpl();

    String desc();

    int getModuleVersion();

    String[] listDependencies();

    boolean isNecessary();

    void setHostChannel(String channel);

    String getHostChannel();

    boolean isDebug();

    void release();
}
