/*
 * Gives modules a base class that is itself the implementation handed out by getIModuleImpl. Its
 * defaults are version 0, no dependencies, not necessary, and nothing to release, while subclasses
 * still supply getModuleName and desc. The host channel is stored and read back unchanged, and the
 * debug flag is fixed at construction.
 */
package com.ralbetec.android.base;

import android.content.Context;

/**
 * Module that is its own implementation: a lookup by name returns the module itself.
 */
public abstract class BaseModule<T> implements IModule<T> {
    protected Context context;
    protected boolean isDebug;
    private String hostChannel;

    /**
     * Debug defaults to false.
     */
    public BaseModule(Context context) {
        this(context, false);
    }

    public BaseModule(Context context, boolean isDebug) {
        this.context = context;
        this.isDebug = isDebug;
    }

    /**
     * The cast is unchecked and holds only when the subclass is itself a T.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T getIModuleImpl() {
        return (T) this;
    }

    @Override
    public int getModuleVersion() {
        return 0;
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
        return isDebug;
    }

    @Override
    public void release() {
    }
}
