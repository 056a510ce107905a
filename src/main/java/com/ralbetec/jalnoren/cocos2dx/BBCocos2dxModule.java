/*
 * Describes the Cocos2dx engine to BBModuleManager through one eagerly created instance, whose
 * getIModuleImpl returns the Cocos2dxEngineImpl singleton. It declares version 0, no dependencies
 * and not necessary, and it keeps no channel or debug state.
 */
package com.ralbetec.jalnoren.cocos2dx;

import com.ralbetec.android.base.IModule;
import com.ralbetec.jalnoren.engine.template.IEngine;

public class BBCocos2dxModule implements IModule<IEngine> {

    private static BBCocos2dxModule module = new BBCocos2dxModule();

    public static BBCocos2dxModule getInstance() {
        return module;
    }

    @Override
    public String getModuleName() {
        // Equals the name under which BBCocos2dxConfig.init adds this module.
        return "SDK_Cocos2dx";
    }

    @Override
    public IEngine getIModuleImpl() {
        return Cocos2dxEngineImpl.getInstance();
    }

    @Override
    public String desc() {
        return "Cocos2dx引擎";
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

    }

    @Override
    public String getHostChannel() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void release() {

    }
}
