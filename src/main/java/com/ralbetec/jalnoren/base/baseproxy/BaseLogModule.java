/*
 * Exposes the log module through the BBModule contract by returning the BaseLogProxy singleton as
 * its implementation. Every descriptive accessor returns null, zero, false or an empty array, and
 * setHostChannel and release do nothing.
 */
package com.ralbetec.jalnoren.base.baseproxy;

import com.ralbetec.android.base.module.ILog;
import com.ralbetec.jalnoren.base.BBModule;

public class BaseLogModule extends BBModule<ILog> {

    @Override
    public ILog getModuleImpl() {
        // The same shared proxy instance is returned on every call.
        return BaseLogProxy.getInstance();
    }

    @Override
    public String getModuleName() {
        return null;
    }

    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public String getVersionName() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getHostChannel() {
        return null;
    }

    @Override
    public void setHostChannel(String channel) {

    }

    @Override
    public boolean isNecessary() {
        return false;
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public String[] listDependencies() {
        // A zero-length array rather than null, so iterating the dependencies visits nothing.
        return new String[0];
    }

    @Override
    public void release() {

    }
}
