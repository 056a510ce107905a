/*
 * Looks up the registered game engine through the manager template, lets callers force a Cocos or
 * Unity engine by a type code, and keeps a static list of EngineListener objects. The static
 * methods initHomePage, intoGame and goBackToHomePage broadcast home-page and game transitions to
 * every listener in the order they were added.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.module.IEngine;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

import java.util.ArrayList;
import java.util.List;

public class EngineManager extends BaseManagerTemplate<IEngine> {
    private static EngineManager instance = new EngineManager();

    public static IEngine getEngine() {
        return instance.getImpl();
    }

    @Override
    protected IEngine getDefaultModule() {
        // With no default module, getEngine() returns whatever the template resolves, which may be
        // null.
        return null;
    }

    @Override
    protected String getModuleName() {
        return "SDK_Engine";
    }

    /**
     * 获取引擎实例
     *
     * @param engineType 0 自动判断，未找到engine时优先返回cocos，1 返回cocos 2返回unity
     * @return 引擎（或null，需要自己判空处理）
     */
    public static IEngine getEngine(int engineType) {
        // Example: a type of 0 with nothing registered tries Cocos and then Unity. A type of 1 or
        // 2 replaces even a registered engine. Any other value returns the registered engine, or
        // null.
        IEngine engine = getEngine();
        if (engineType == 0) {
            if (engine == null) {
                engine = Cocos2dxEngineManager.getInstance();
            }
            if (engine == null) {
                engine = UnityEngineManager.getInstance();
            }
        } else if (engineType == 1) {
            engine = Cocos2dxEngineManager.getInstance();
        } else if (engineType == 2) {
            engine = UnityEngineManager.getInstance();
        }
        return engine;
    }

    /**
     * This is a plain ArrayList with no locking. addListener skips duplicates, so each listener is
     * notified at most once per broadcast.
     */
    static final List<EngineListener> engineListenerList = new ArrayList<>();

    public static void addListener(EngineListener listener) {
        if (engineListenerList.contains(listener)) {
            return;
        }
        engineListenerList.add(listener);
    }

    public static void removeListener(EngineListener listener) {
        engineListenerList.remove(listener);
    }

    public static void initHomePage() {
        for (EngineListener listener : engineListenerList) {
            listener.initHomePage();
        }
    }

    public static void intoGame() {
        for (EngineListener listener : engineListenerList) {
            listener.intoGame();
        }
    }

    public static void goBackToHomePage() {
        for (EngineListener listener : engineListenerList) {
            listener.goBackToHomePage();
        }
    }
}
