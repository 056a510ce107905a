/*
 * Sends messages from Java into the running game engine, choosing the Unity or Cocos2d-x side from
 * App.get().u3d on each call. Engine entry points are called by class and method name through
 * ReflectUtil. Any exception, such as the engine class being absent, is printed and swallowed, so
 * callers never fail. The start and restart helpers send fixed command strings through the
 * single-argument gameCallback, while postGameStart only posts the same tag on RxBus.
 */
package com.jalnoren.managers;

import com.jalnoren.app.App;
import com.jalnoren.utils.ReflectUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.RxBus;

/**
 * Des:游戏回调管理
 */
public class GameCallbackManager {

    /**
     * Single-argument form: Unity gets the content with the fixed function name "callback", and
     * Cocos2d-x gets it through the one-argument cocos2dCallback.
     */
    public static void gameCallback(final String content) {
        if (App.get().u3d) {
            u3dCallback(content, "callback");
        } else {
            cocos2dCallback(content);

        }
    }

    /**
     * key is used only on the Cocos2d-x side; the Unity path drops it and forwards only content
     * and function.
     */
    public static void gameCallback(final String content, final String key, final String function) {
        if (App.get().u3d) {
            u3dCallback(content, function);
        } else {
            cocos2dCallback(content, key, function);
        }
    }

    /**
     * U3D通知
     *
     * @param content  回调内容
     * @param function 回调方法
     */
    public static void u3dCallback(final String content, String function) {
        try {
            // Arguments are passed in the order "NativePluginEventHandler", content, function.
            ReflectUtil.invokeStaticMethod("com.unity3d.player.UnityPlayer", "UnitySendMessage", new Object[]{"NativePluginEventHandler", content, function});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void cocos2dCallback(final String content, final String key, final String function) {
        try {
            ReflectUtil.invokeStaticMethod("com.jalnoren.bbmodule.system.jni.CallNative", "cocos2dCallback", new Object[]{content, key, function});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cocos2dCallback(String command) {
        try {
            ReflectUtil.invokeStaticMethod("com.jalnoren.bbmodule.system.jni.CallNative", "cocos2dCallback", new Object[]{command});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向cocos2dx发送退出的消息
     */
    public static void cocos2dExitGame() {
        try {
            ReflectUtil.invokeStaticMethod("com.jalnoren.bbmodule.system.jni.CallNative", "gameExit", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 引擎回调：获取焦点方法
     */
    public static void audioFocus() {
        try {
            ReflectUtil.invokeStaticMethod("com.jalnoren.bbmodule.system.jni.CallNative", "audioFocus", new Object[0]);
            LogUtil.d("audioFocus success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("audioFocus error");
        }
    }

    /**
     * 引擎回调：失去焦点方法
     */
    public static void audioUnFocus() {
        try {
            ReflectUtil.invokeStaticMethod("com.jalnoren.bbmodule.system.jni.CallNative", "audioUnFocus", new Object[0]);
            LogUtil.d("audioUnFocus success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("audioUnFocus error");
        }
    }

    /**
     * 引擎回调：调用并释放Lua函数
     *
     * @param functionId 回调ID
     * @param ret        回调结果
     */
    public static void gameCallback3X(int functionId, String ret) {
        // Order matters: the Lua function registered under functionId is called with ret and only
        // then released; because both calls share one try, a failure in the call also skips the
        // release.
        try {
            ReflectUtil.invokeStaticMethod(
                    "org.cocos2dx.lib.Cocos2dxLuaJavaBridge",
                    "callLuaFunctionWithStringWithInteger",
                    new Object[]{functionId, ret}
            );
            ReflectUtil.invokeStaticMethod(
                    "org.cocos2dx.lib.Cocos2dxLuaJavaBridge",
                    "releaseLuaFunctionWithInteger",
                    new Object[]{functionId}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 游戏开启，start
     */
    public static void postGameStart() {
        // Only posts the END_SPLASH tag on RxBus for in-app subscribers; unlike callGameStart it
        // sends nothing to the engine.
        RxBus.get().post("END_SPLASH", "");
    }

    /**
     * 游戏开启，start
     */
    public static void callGameStart() {
        LogUtil.d("END_SPLASH");
        GameCallbackManager.gameCallback("END_SPLASH");
    }


    /**
     * 重回游戏，通知Lua
     */
    public static void callGameRestart() {
        LogUtil.d("ENTER_LUA_GAME");
        gameCallback("ENTER_LUA_GAME");
    }

}
