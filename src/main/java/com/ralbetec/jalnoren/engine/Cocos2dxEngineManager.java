/*
 * Keeps one static manager bound to the module name SDK_Cocos2dx and exposes its resolved IEngine
 * through getEngine. EngineFactory uses it for type 1 and as a fallback for type 0.
 */
package com.ralbetec.jalnoren.engine;

import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;
import com.ralbetec.jalnoren.engine.template.IEngine;

class Cocos2dxEngineManager extends BaseManagerTemplate<IEngine> {

    private static Cocos2dxEngineManager manager = new Cocos2dxEngineManager();

    public static IEngine getEngine() {
        return manager.getImpl();
    }

    @Override
    protected String getModuleName() {
        return "SDK_Cocos2dx";
    }

    @Override
    protected IEngine getDefaultModule() {
        return null;
    }

}
