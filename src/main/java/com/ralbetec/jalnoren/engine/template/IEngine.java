/*
 * Engine contract: creates the engine's view for a Context and sends callbacks to the game layer,
 * either as one JSON action string or as a key with an optional value and callback name.
 */
package com.ralbetec.jalnoren.engine.template;

import android.content.Context;

/**
 * 游戏引擎：创建引擎视图，向游戏层发送消息
 */
public interface IEngine {

    BaseEngineView createEngineView(Context context);

    /**
     * @param actionStr {"actionType","action","params"} 格式的 JSON
     */
    void commonGameCallback(String actionStr);

    void gameCallback(String key);

    void gameCallback(String key, String value);

    void gameCallback(String key, String value, String callback);
}
