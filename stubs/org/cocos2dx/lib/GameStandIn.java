// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the "native game" side. It renders nothing; it answers the
// app's engine messages the way a game does, by calling EngineMessageManager.sendMessage (looked up by name, as JNI would).
package org.cocos2dx.lib;

import android.util.Log;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class GameStandIn {
    private static final String TAG = "Cocos2dxStandIn";
    private static final String MESSAGE_MANAGER = "com.ralbetec.jalnoren.engine.EngineMessageManager";

    /**
     * The engine's GL thread: every call into the game and every answer runs here, in order.
     */
    static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    private GameStandIn() {
    }

    /**
     * The surface is ready: the engine boots and reports gameStatus 0.
     */
    static void engineStarted() {
        GL_THREAD.execute(() -> sendMessage("gameStatus", "0"));
    }

    /**
     * A message from the app to the game script. CommonAction LoadGame answers gameStatus 1 (loaded),
     * StartGame answers 2 (started), ExitGame answers 100 (released).
     */
    static void onScriptCall(String functionName, String value) {
        GL_THREAD.execute(() -> {
            Log.d(TAG, functionName + ": " + value);
            String action = null;
            try {
                action = new JSONObject(value).optString("action");
            } catch (Exception e) {
                return;
            }
            if ("LoadGame".equals(action)) {
                sendMessage("gameStatus", "1");
            } else if ("StartGame".equals(action)) {
                sendMessage("gameStatus", "2");
            } else if ("ExitGame".equals(action)) {
                sendMessage("gameStatus", "100");
            }
        });
    }

    static String sendMessage(String key, String value) {
        try {
            Method method = Class.forName(MESSAGE_MANAGER).getMethod("sendMessage", String.class, String.class);
            return (String) method.invoke(null, key, value);
        } catch (Exception e) {
            Log.w(TAG, "sendMessage failed: " + key + "=" + value, e);
            return null;
        }
    }
}
