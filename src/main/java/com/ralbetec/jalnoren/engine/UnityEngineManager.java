/*
 * Looks up the IEngine for module "SDK_Unity" through BaseManagerTemplate.getImpl on one static
 * instance; the default module it supplies is null.
 */
package com.ralbetec.jalnoren.engine;

import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;
import com.ralbetec.jalnoren.engine.template.IEngine;

class UnityEngineManager extends BaseManagerTemplate<IEngine> {

    private static UnityEngineManager manager = new UnityEngineManager();

    public static IEngine getEngine(){
        return manager.getImpl();
    }

    @Override
    protected String getModuleName() {
        return "SDK_Unity";
    }

    @Override
    protected IEngine getDefaultModule() {
        return null;
    }
}
