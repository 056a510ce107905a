/*
 * Holds process-wide static settings for the engine layer: engine and language paths, graft type,
 * the game config cached by loadGame, the multi-process callback flag read by
 * EngineCallbackManager, and a splash flag. startSplash sets the flag and dispatches status "0".
 * The next startGame then calls checkEndSplash, which clears the flag and sends END_SPLASH. It
 * also builds JSON action strings and runs tasks on ThreadUtil's cached pool. The fields are plain
 * statics with no synchronization or volatile.
 */
package com.ralbetec.jalnoren.engine;

import android.text.TextUtils;

import com.ralbetec.jalnoren.ipc.utils.ThreadUtil;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class EngineHelper {
    /**
     * The config from the last loadGame(int, String); each call overwrites it, even with null or
     * empty.
     */
    private static String mGameConfig;

    private static String enginePath_Cocos2dx;
    private static String engineLanguagePath_Cocos2dx;

    private static String enginePath_Unity;
    private static String engineLanguagePath_Unity;

    private static String graftType;
    /**
     * Set by startSplash and cleared by checkEndSplash; while true, startGame does not send
     * StartGame.
     */
    private static boolean needEndSplash;
    private static boolean mMultiProcessCallbackEnable;

    public static void setGraftType(String graftType) {
        EngineHelper.graftType = graftType;
    }

    public static String getGraftType() {
        return graftType;
    }

    public static void enableMultiProcessCallback(boolean isEnable){
        EngineHelper.mMultiProcessCallbackEnable = isEnable;
    }
    public static boolean multiProcessCallbackEnable(){
        return EngineHelper.mMultiProcessCallbackEnable;
    }

    public static void setCocosEnginePath(String cocosEnginePath, String languagePath) {
        EngineHelper.enginePath_Cocos2dx = cocosEnginePath;
        EngineHelper.engineLanguagePath_Cocos2dx = languagePath;
    }

    public static String getCocosEnginePath() {
        return enginePath_Cocos2dx;
    }

    public static String getCocosEngineLanguagePath() {
        return engineLanguagePath_Cocos2dx;
    }

    public static void setUnityEnginePath(String unityEnginePath, String languagePath) {
        EngineHelper.enginePath_Unity = unityEnginePath;
        EngineHelper.engineLanguagePath_Unity = languagePath;
    }

    public static String getUnityEnginePath() {
        return enginePath_Unity;
    }

    public static String getUnityEngineLanguagePath() {
        return engineLanguagePath_Unity;
    }


    public static void setGameConfig(String gameConfig) {
        mGameConfig = gameConfig;
    }

    public static void checkEndSplash() {
        if (needEndSplash) {
            // The flag is cleared before sending, so a second call sends nothing.
            needEndSplash = false;
            EngineLogHelper.printLog("EngineHelper", "旧启动流程", "触发END_SPLASH");
            OldEngineCallbackManager.gameCallback("END_SPLASH");
        }
    }

    public static boolean needEndSplash() {
        return needEndSplash;
    }


    public static String getGameConfig() {
        return mGameConfig;
    }

    public static void startSplash() {
        needEndSplash = true;
        EngineLogHelper.printLog("EngineHelper", "旧启动流程", "触发START_SPLASH");
        EngineMessageManager.dispatchGameStatus("0");
    }

    /**
     * Status 1 dispatches "2" and status 2 dispatches "10"; any other status dispatches nothing.
     */
    public static void gameStatus(int status) {
        String actionType = null;
        switch (status) {
            case 1:
                actionType = "2";
                break;
            case 2:
                actionType = "10";
                break;
            default:
        }
        if (actionType != null) {
            EngineMessageManager.dispatchGameStatus(actionType);
        }
    }

    /**
     * Example: (null, "pay", null) gives {"actionType":"CommonCallback","action":"pay"}. An empty
     * action or params is left out, and an empty string is returned if building the JSON throws.
     */
    public static String createActionStr(String actionType, String action, String params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionType", TextUtils.isEmpty(actionType) ? EngineCallbackManager.ACTION_TYPE_COMMON_CALLBACK : actionType);
            if (!TextUtils.isEmpty(action)) {
                jsonObject.put("action", action);
            }
            if (!TextUtils.isEmpty(params)) {
                jsonObject.put("params", params);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The runnable runs on a background thread from the cached pool; the result callback does
     * nothing.
     */
    public static void run(final Runnable runnable) {
        ThreadUtil.executeByCached(new ThreadUtil.SimpleTask<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                runnable.run();
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    /**
     * Same as run, but starts after delayMillis milliseconds.
     */
    public static void delay(final Runnable runnable, long delayMillis) {
        ThreadUtil.executeByCachedWithDelay(new ThreadUtil.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                runnable.run();
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
