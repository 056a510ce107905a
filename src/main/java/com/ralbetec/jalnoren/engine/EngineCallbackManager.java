/*
 * Builds JSON messages for the game engine layer and hands them to the Cocos2dx engine (type 1),
 * the Unity engine (type 2), or both (type 0) through EngineFactory. The many overloads all end in
 * gameCallback(int, String, String, String), which defaults the actionType, logs the message and
 * routes it. Scheduling messages of type ACTION_TYPE go directly to the engines. Other messages go
 * through commonGameCallback, which carries a DynamicIPCAnnotation, and get a process tag when
 * EngineHelper enables multi-process callbacks. Builders carry a target process tag or name and
 * always go through commonGameCallback. startGame yields to EngineHelper's pending splash state.
 */
package com.ralbetec.jalnoren.engine;

import android.text.TextUtils;

import com.ralbetec.jalnoren.engine.template.IEngine;
import com.ralbetec.jalnoren.ipc.DynamicIPCAnnotation;
import com.ralbetec.jalnoren.ipc.bean.DynamicIPCParam;

/**
 * 给游戏层发送消息
 */
public class EngineCallbackManager {

    /**
     * Process tag used by getActiveCallback and by the static router when multi-process callbacks
     * are enabled.
     */
    public static final String BBGameProcessTAG = "BBGameProcess";
    /**
     * actionType of the load, start and exit scheduling messages; only this type is delivered
     * without an IPC param.
     */
    protected final static String ACTION_TYPE = "CommonAction";
    /**
     * actionType substituted when a caller supplies an action but no actionType.
     */
    protected final static String ACTION_TYPE_COMMON_CALLBACK = "CommonCallback";

    private static final String TAG = "EngineCallback";

    private static final String GAME_CALLBACK_LOADGAME = "LoadGame";
    private static final String GAME_CALLBACK_STARTGAME = "StartGame";
    private static final String GAME_CALLBACK_EXITGAME = "ExitGame";

    /**
     * A builder with neither a tag nor a process name passes a null IPC param.
     */
    public static EngineCallbackBuilder newBuilder() {
        return new EngineCallbackBuilder();
    }

    /**
     * 获取当前激活的引擎通信
     * 默认通信
     *
     * @return
     */
    public static EngineCallbackBuilder getActiveCallback() {
        EngineCallbackBuilder callbackBuilder = new EngineCallbackBuilder();
        callbackBuilder.setProcessTag(EngineCallbackManager.BBGameProcessTAG);
        return callbackBuilder;
    }

    /**
     * 按进程标记获取通信
     *
     * @param processTag 例：BBGameProcessTAG
     * @return
     */
    public static EngineCallbackBuilder getCallbackByTag(String processTag) {
        EngineCallbackBuilder callbackBuilder = new EngineCallbackBuilder();
        callbackBuilder.setProcessTag(processTag);
        return callbackBuilder;
    }

    /**
     * 按目标进程名获取通信
     *
     * @param processName com.baby.xxxx.zzz
     * @return
     */
    public static EngineCallbackBuilder getCallbackByProcessName(String processName) {
        EngineCallbackBuilder callbackBuilder = new EngineCallbackBuilder();
        callbackBuilder.setProcessName(processName);
        return callbackBuilder;
    }

    /**
     * 给游戏发送自定义消息通知
     */
    public static void commonCallback(String params) {
        // The single argument goes into the action slot, not params. For example,
        // commonCallback("x") sends {"actionType":"CommonCallback","action":"x"}.
        commonCallback(0, null, params, null);
    }

    /**
     * 给游戏发送自定义消息通知
     */
    public static void commonCallback(String action, String params) {
        // actionType is null here, so gameCallback replaces it with CommonCallback.
        commonCallback(0, null, action, params);
    }

    /**
     * 给游戏发送自定义消息通知
     */
    public static void commonCallback(String actionType, String action, String params) {
        commonCallback(0, actionType, action, params);
    }

    /**
     * 给游戏发送自定义消息通知
     */
    public static void commonCallback(int enigneType, String actionType, String action, String params) {
        gameCallback(enigneType, actionType, action, params);
    }

    /**
     * 游戏调度，通知加载游戏
     */
    public static void loadGame() {
        // Resolves through gameCallback(String, String) to gameCallback(0, "CommonAction",
        // "LoadGame", null), so both engines are told to load.
        gameCallback(ACTION_TYPE, GAME_CALLBACK_LOADGAME);
    }

    /**
     * 游戏调度，通知加载游戏
     *
     * @param params 游戏初始化参数，关卡数字/xml等
     */
    public static void loadGame(String params) {
        // Resolves to gameCallback(0, "CommonAction", "LoadGame", params).
        gameCallback(ACTION_TYPE, GAME_CALLBACK_LOADGAME, params);
    }

    /**
     * 游戏调度，通知开始游戏
     */
    public static void startGame() {
        // While a splash is pending, this call sends END_SPLASH through checkEndSplash instead of
        // StartGame and clears the flag. Only the next startGame sends StartGame.
        if (EngineHelper.needEndSplash()) {
            EngineHelper.checkEndSplash();
            return;
        }
        gameCallback(ACTION_TYPE, GAME_CALLBACK_STARTGAME);
    }

    /**
     * 游戏调度，通知退出游戏
     */
    public static void existGame() {
        gameCallback(ACTION_TYPE, GAME_CALLBACK_EXITGAME);
    }

    /**
     * 游戏调度，通知加载游戏
     *
     * @param type 引擎类型：0 默认，1 Cocos2dx，2 Unity
     */
    public static void loadGame(int type) {
        // Resolves through gameCallback(int, String, String) to gameCallback(type, "CommonAction",
        // "LoadGame", null).
        gameCallback(type, ACTION_TYPE, GAME_CALLBACK_LOADGAME);
    }

    /**
     * 游戏调度，通知加载游戏
     *
     * @param type       引擎类型：0 默认，1 Cocos2dx，2 Unity
     * @param gameConfig 游戏初始化参数，关卡数字/xml等
     */
    public static void loadGame(int type, String gameConfig) {
        /**缓存预处理*/
        EngineHelper.setGameConfig(gameConfig);
        /**调度游戏*/
        gameCallback(type, ACTION_TYPE, GAME_CALLBACK_LOADGAME, gameConfig);
    }

    /**
     * 游戏调度，通知开始游戏
     *
     * @param type 引擎类型：0 默认，1 Cocos2dx，2 Unity
     */
    public static void startGame(int type) {
        if (EngineHelper.needEndSplash()) {
            EngineHelper.checkEndSplash();
            return;
        }
        gameCallback(type, ACTION_TYPE, GAME_CALLBACK_STARTGAME);
    }

    /**
     * 游戏调度，通知退出游戏
     *
     * @param type 引擎类型：0 默认，1 Cocos2dx，2 Unity
     */
    public static void existGame(int type) {
        gameCallback(type, ACTION_TYPE, GAME_CALLBACK_EXITGAME);
    }

    /**
     * 游戏调度
     */
    public static void gameCallback(String params) {
        // The argument ends up as the actionType. gameCallback("X") becomes gameCallback(0, "X",
        // null, null) and, not being ACTION_TYPE, goes through commonGameCallback.
        gameCallback(0, params);
    }

    /**
     * 游戏调度
     */
    public static void gameCallback(String action, String params) {
        // Despite the parameter names, the first argument becomes the actionType and the second
        // the action.
        gameCallback(0, action, params);
    }

    /**
     * 游戏调度
     */
    public static void gameCallback(String actionType, String action, String params) {
        gameCallback(0, actionType, action, params);
    }

    /**
     * 游戏调度
     */
    public static void gameCallback(int type, String action) {
        // Here too the action argument is used as the actionType, with no action or params.
        gameCallback(type, action, null);
    }

    public static void gameCallback(int type, String action, String params) {
        gameCallback(type, action, params, null);
    }

    public static void gameCallback(int type, String actionType, String action, String params) {
        // Example: (0, null, "pay", null) becomes actionType CommonCallback with action "pay".
        if (TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(action)) {
            actionType = ACTION_TYPE_COMMON_CALLBACK;
        }
        // When both actionType and action are empty, the message is only logged and never sent.
        if (TextUtils.isEmpty(actionType)) {
            EngineLogHelper.printLog(TAG, "给游戏层发送消息：", "engineType = " + type, "actionType = " + actionType, "action = " + action, "params = " + params, "参数异常：gameCallback 参数不能为空");
            return;
        }
        String actionStr = EngineHelper.createActionStr(actionType, action, params);
        EngineLogHelper.printLog(TAG, "给游戏层发送消息：", actionStr, getDesc(actionType, action, params));
        if (TextUtils.equals(ACTION_TYPE, actionType)) {
            commonActionCallback(type, actionStr);
        } else {
            DynamicIPCParam ipcParam = null;
            // When multi-process callbacks are disabled, ipcParam stays null.
            if(EngineHelper.multiProcessCallbackEnable()){
                ipcParam =new DynamicIPCParam();
                ipcParam.processTag = BBGameProcessTAG;
            }
            commonGameCallback(ipcParam, type, actionStr);
        }

    }

    private static void commonActionCallback(int type, String actionStr) {
        // 0 为默认类型，同时通知 Cocos2dx(1) 与 Unity(2)
        if (type == 0) {
            commonGameCallbackImpl(1, actionStr);
            commonGameCallbackImpl(2, actionStr);
        } else {
            commonGameCallbackImpl(type, actionStr);
        }
    }

    /**
     * The body never reads ipcParam; it fans out exactly like commonActionCallback. The annotation
     * marks the call as asynchronous and dynamic for the IPC layer.
     */
    @DynamicIPCAnnotation(async = true, isDynamic = true)
    public static void commonGameCallback(DynamicIPCParam ipcParam, int type, String actionStr) {
        if (type == 0) {
            commonGameCallbackImpl(1, actionStr);
            commonGameCallbackImpl(2, actionStr);
        } else {
            commonGameCallbackImpl(type, actionStr);
        }

    }

    /**
     * 通用动态进程间回调的真实实现
     *
     * @param type
     * @param actionStr
     */
    private static void commonGameCallbackImpl(int type, String actionStr) {
        try {
            // A missing engine is skipped silently. Exceptions are caught per engine, so a failure
            // in Cocos2dx does not stop the Unity call when type is 0.
            IEngine engine = EngineFactory.getEngine(type);
            if (engine != null) {
                engine.commonGameCallback(actionStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only for the log line. Messages outside ACTION_TYPE, and unknown actions, are described
     * as custom callbacks.
     */
    private static String getDesc(String actionType, String action, String params) {
        if (!TextUtils.equals(ACTION_TYPE, actionType)) {
            return "自定义回调";
        }
        switch (action) {
            case GAME_CALLBACK_LOADGAME:
                return "通知游戏层加载游戏";
            case GAME_CALLBACK_STARTGAME:
                return "通知游戏层开始游戏";
            case GAME_CALLBACK_EXITGAME:
                return "通知游戏层退出游戏";
        }
        return "自定义回调";
    }

    /**
     * Selects a target process for a message; the setters return this so calls can be chained.
     */
    public static class EngineCallbackBuilder {

        private String processTag;

        private String processName;

        public EngineCallbackBuilder setProcessTag(String processTag) {
            this.processTag = processTag;
            return this;
        }

        public EngineCallbackBuilder setProcessName(String processName) {
            this.processName = processName;
            return this;
        }

        /**
         * 给游戏发送自定义消息通知
         */
        public void commonCallback(String params) {
            // Same slot shift as the static version: the single string becomes the action.
            commonCallback(0, null, params, null);
        }

        /**
         * 给游戏发送自定义消息通知
         */
        public void commonCallback(String action, String params) {
            commonCallback(0, null, action, params);
        }

        /**
         * 给游戏发送自定义消息通知
         */
        public void commonCallback(String actionType, String action, String params) {
            commonCallback(0, actionType, action, params);
        }

        /**
         * 给游戏发送自定义消息通知
         */
        public void commonCallback(int enigneType, String actionType, String action, String params) {
            gameCallback(enigneType, actionType, action, params);
        }

        /**
         * Unlike the static router, this always uses commonGameCallback with the builder's IPC
         * param, even for ACTION_TYPE, and ignores the multi-process flag.
         */
        public void gameCallback(int type, String actionType, String action, String params) {
            if (TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(action)) {
                actionType = ACTION_TYPE_COMMON_CALLBACK;
            }
            if (TextUtils.isEmpty(actionType)) {
                EngineLogHelper.printLog(TAG, "给游戏层发送消息：", "engineType = " + type, "actionType = " + actionType, "action = " + action, "params = " + params, "参数异常：gameCallback 参数不能为空");
                return;
            }
            String actionStr = EngineHelper.createActionStr(actionType, action, params);
            EngineLogHelper.printLog(TAG, "给游戏层发送消息：", actionStr, getDesc(actionType, action, params));
            commonGameCallback(getIPCParam(), type, actionStr);
        }

        private DynamicIPCParam getIPCParam() {
            DynamicIPCParam ipcParam = null;
            // A param is built when a tag or a process name is set; otherwise null is
            // passed. Example: getActiveCallback yields tag BBGameProcess with async true, while
            // getCallbackByProcessName yields the target process name with async true.
            if (!TextUtils.isEmpty(processTag) || !TextUtils.isEmpty(processName)) {
                ipcParam = new DynamicIPCParam();
                ipcParam.processTag = processTag;
                ipcParam.targetProcessName = processName;
                ipcParam.async = true;
            }
            return ipcParam;
        }


    }
}
