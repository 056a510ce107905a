/*
 * Resolves an IEngine by engine type and creates engine views from it. Type 0 prefers the engine
 * of its own SDK_Engine module, then Cocos2dx, then Unity. Types 1 and 2 go straight to their
 * managers, and any other type yields null. Both createEngineView variants return null when no
 * engine resolves.
 */
package com.ralbetec.jalnoren.engine;

import android.content.Context;

import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;
import com.ralbetec.jalnoren.engine.template.BaseEngineView;
import com.ralbetec.jalnoren.engine.template.IEngine;

public class EngineFactory extends BaseManagerTemplate<IEngine> {
    private static EngineFactory instance = new EngineFactory();

    public static IEngine getEngine() {
        return instance.getImpl();
    }

    /**
     * @param type 引擎类型：0 默认，1 Cocos2dx，2 Unity
     */
    public static IEngine getEngine(int type) {
        // Example: type 0 with nothing under SDK_Engine or Cocos2dx but a Unity engine present
        // returns Unity. Type 3 returns null.
        switch (type) {
            case 0:
                IEngine engine = getEngine();
                if (engine == null) {
                    engine = Cocos2dxEngineManager.getEngine();
                }
                if (engine == null) {
                    engine = UnityEngineManager.getEngine();
                }
                return engine;
            case 1:
                return Cocos2dxEngineManager.getEngine();
            case 2:
                return UnityEngineManager.getEngine();
        }
        return null;
    }

    public static BaseEngineView createEngineView(Context context) {
        // Uses only the SDK_Engine module, without the Cocos2dx and Unity fallback that
        // getEngine(0) applies.
        IEngine engine = getEngine();
        if (engine == null) return null;
        return engine.createEngineView(context);
    }

    public static BaseEngineView createEngineView(int type, Context context) {
        IEngine engine = getEngine(type);
        if (engine == null) return null;
        return engine.createEngineView(context);
    }

    @Override
    protected String getModuleName() {
        return "SDK_Engine";
    }

    @Override
    protected IEngine getDefaultModule() {
        return null;
    }
}
