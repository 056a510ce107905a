package com.jalnoren.bbmodule.system.jni;

import android.util.Log;

/**
 * The calls from Java into the game engine. The engine's native library is not part of this
 * build, so this plain class stands in for it and logs each call.
 */
public class CallNative {
    private static final String TAG = "CallNative";

    public static void postNotification(String notification) {
        Log.d(TAG, "postNotification: " + notification);
    }

    public static void setUserDefault(String key, String value) {
        Log.d(TAG, "setUserDefault: " + key + "=" + value);
    }

    public static void setUserDefaultWithoutVertify(String key, String value) {
        Log.d(TAG, "setUserDefaultWithoutVertify: " + key + "=" + value);
    }

    public static void cocos2dCallback(String content, String key, String function) {
        Log.d(TAG, "cocos2dCallback: " + function + " " + key + " " + content);
    }

    public static void cocos2dCallback(String command) {
        Log.d(TAG, "cocos2dCallback: " + command);
    }

    public static void gameExit() {
        Log.d(TAG, "gameExit");
    }

    public static void audioFocus() {
        Log.d(TAG, "audioFocus");
    }

    public static void audioUnFocus() {
        Log.d(TAG, "audioUnFocus");
    }
}
