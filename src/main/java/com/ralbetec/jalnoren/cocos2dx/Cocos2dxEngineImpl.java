/*
 * A singleton Cocos2dx engine. createEngineView builds a new Cocos2dxContentView on each call.
 * Messages reach game scripts through Cocos2dxLuaJavaBridge: commonGameCallback passes its string
 * unchanged to the global commonGameCallback function. The gameCallback overloads wrap key, value
 * and callback name in a JSON object for the global gameCallback function, and the shorter
 * overloads fill in empty strings.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.content.Context;

import com.ralbetec.jalnoren.engine.template.BaseEngineView;
import com.ralbetec.jalnoren.engine.template.IEngine;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cocos2dx 引擎：引擎视图为 Cocos2dxContentView，发给游戏层的消息经 Lua 桥交给游戏脚本
 */
public class Cocos2dxEngineImpl implements IEngine {
    /**
     * 游戏脚本中接收通用消息（CommonAction 等）的全局函数
     */
    static final String LUA_COMMON_GAME_CALLBACK = "commonGameCallback";
    /**
     * 游戏脚本中接收 key/value 消息的全局函数
     */
    static final String LUA_GAME_CALLBACK = "gameCallback";

    private static final Cocos2dxEngineImpl INSTANCE = new Cocos2dxEngineImpl();

    public static Cocos2dxEngineImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public BaseEngineView createEngineView(Context context) {
        return new Cocos2dxContentView(context);
    }

    @Override
    public void commonGameCallback(String actionStr) {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(LUA_COMMON_GAME_CALLBACK, actionStr);
    }

    @Override
    public void gameCallback(String key) {
        gameCallback(key, "", "");
    }

    @Override
    public void gameCallback(String key, String value) {
        gameCallback(key, value, "");
    }

    @Override
    public void gameCallback(String key, String value, String callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
            // A null value or callback becomes "" so the script always gets strings. A null key is
            // not replaced, and org.json leaves out a key whose value is null.
            jsonObject.put("value", value == null ? "" : value);
            jsonObject.put("callbackName", callback == null ? "" : callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent even if put threw, with whatever fields were already set.
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(LUA_GAME_CALLBACK, jsonObject.toString());
    }
}
