/*
 * Sends messages to the game engines, by default to engine type 1 and then engine type 2, or to
 * one given type. The static methods attach a shared IPC parameter that names the game process tag
 * only when multi-process callbacks are enabled. OldEngineCallbackBuilder instead carries a tag or
 * process name chosen by the caller. Both paths end in the annotated gameCallbackImpl overloads,
 * which look up the engine by type and forward key, value and callback, discarding any failure.
 * newBuilder and getCallbackByTag hand out EngineCallbackManager's builder rather than this
 * class's.
 */
package com.ralbetec.jalnoren.engine;

import android.text.TextUtils;

import com.ralbetec.jalnoren.engine.template.IEngine;
import com.ralbetec.jalnoren.ipc.DynamicIPCAnnotation;
import com.ralbetec.jalnoren.ipc.bean.DynamicIPCParam;

/**
 * 通过IPC跨进程调用游戏层方法
 */
public class OldEngineCallbackManager {
    private static final String TAG = "OldEngineCallbackManager";

    public static EngineCallbackManager.EngineCallbackBuilder newBuilder() {
        return new EngineCallbackManager.EngineCallbackBuilder();
    }

    public static OldEngineCallbackBuilder getActiveCallback() {
        OldEngineCallbackBuilder builder = new OldEngineCallbackBuilder();
        // The tag matches the one getCommonIPCParam uses, but this builder sends it whether or not
        // multi-process callbacks are enabled, and marks the call async.
        builder.setProcessTag("BBGameProcess");
        return builder;
    }

    public static EngineCallbackManager.EngineCallbackBuilder getCallbackByTag(String processTag){
        EngineCallbackManager.EngineCallbackBuilder builder = new EngineCallbackManager.EngineCallbackBuilder();
        builder.setProcessTag(processTag);
        return builder;
    }

    /**
     * Targets a process by name; the tag stays null unless set later on the builder.
     */
    public static OldEngineCallbackBuilder getCallbackByProcessName(String processName) {
        OldEngineCallbackBuilder builder = new OldEngineCallbackBuilder();
        builder.setProcessName(processName);
        return builder;
    }


    private static DynamicIPCParam getCommonIPCParam() {
        DynamicIPCParam ipcParamBean = null;
        // When multi-process callbacks are off, null goes to gameCallbackImpl; otherwise the
        // parameter carries only the tag, with no process name and no async flag set here.
        if (EngineHelper.multiProcessCallbackEnable()) {
            ipcParamBean = new DynamicIPCParam();
            ipcParamBean.processTag = "BBGameProcess";
        }
        return ipcParamBean;
    }

    /**
     * 给游戏层分发消息--方式1
     *
     * @param value
     */
    public static void gameCallback(String value) {
        // The single argument is passed on as the key: for value "x", engine 1 gets key "x" alone
        // and engine 2 gets key "x" with value "callback".
        gameCallback(1, value);
        gameCallback(2, value, "callback");
    }

    /**
     * 给游戏层分发消息--方式1
     *
     * @param key
     * @param value
     */
    public static void gameCallback(String key, String value) {
        // Engine 1 is called before engine 2, and each call builds its own IPC parameter.
        gameCallback(1, key, value);
        gameCallback(2, key, value);
    }

    /**
     * 给游戏层分发消息--方式1
     *
     * @param key
     * @param value
     * @param callback
     */
    public static void gameCallback(String key, String value, String callback) {
        gameCallback(1, key, value, callback);
        gameCallback(2, key, value, callback);
    }

    /**
     * 给游戏层分发消息--方式2
     *
     * @param engineType
     * @param key
     */
    public static void gameCallback(int engineType, String key) {
        // The parameter is rebuilt on every call, so a change to the multi-process setting applies
        // from the next message.
        gameCallbackImpl(getCommonIPCParam(), engineType, key);
    }

    /**
     * 给游戏层分发消息--方式2
     *
     * @param engineType
     * @param key
     * @param value
     */
    public static void gameCallback(int engineType, String key, String value) {
        gameCallbackImpl(getCommonIPCParam(), engineType, key, value);
    }

    /**
     * 给游戏层分发消息--方式2
     *
     * @param engineType
     * @param key
     * @param value
     * @param callback
     */
    public static void gameCallback(int engineType, String key, String value, String callback) {
        gameCallbackImpl(getCommonIPCParam(), engineType, key, value, callback);
    }

    /**
     * 给游戏层分发消息的实际操作，多进程的跨进程调用也做IPC分发
     *
     * @param ipcParamBean IPC参数bean
     * @param engineType
     * @param key
     */
    @DynamicIPCAnnotation(async = true, isDynamic = true)
    public static void gameCallbackImpl(DynamicIPCParam ipcParamBean, int engineType, String key) {
        try {
            // An engine type with no engine drops the message silently, and any exception from
            // lookup or delivery is caught and discarded, so the caller never sees an error.
            IEngine engine = EngineFactory.getEngine(engineType);
            if (engine != null) {
                engine.gameCallback(key);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 给游戏层分发消息的实际操作，多进程的跨进程调用也做IPC分发
     *
     * @param ipcParamBean IPC参数bean
     * @param engineType
     * @param key
     * @param value
     */
    @DynamicIPCAnnotation(async = true, isDynamic = true)
    public static void gameCallbackImpl(DynamicIPCParam ipcParamBean, int engineType, String key, String value) {
        try {
            IEngine engine = EngineFactory.getEngine(engineType);
            if (engine != null) {
                // Of the three overloads, only this one and the callback one log the outgoing
                // message.
                EngineLogHelper.printLog(TAG,"给游戏层发送消息：","name = " + key,"value = " + value);
                engine.gameCallback(key, value);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 给游戏层分发消息的实际操作，多进程的跨进程调用也做IPC分发
     *
     * @param ipcParamBean IPC参数bean
     * @param engineType
     * @param key
     * @param value
     * @param callback
     */
    @DynamicIPCAnnotation(async = true, isDynamic = true)
    public static void gameCallbackImpl(DynamicIPCParam ipcParamBean, int engineType, String key, String value, String callback) {
        try {
            IEngine engine = EngineFactory.getEngine(engineType);
            if (engine != null) {
                EngineLogHelper.printLog(TAG,"给游戏层发送消息：","name = " + key,"key = " + value,"callback = " + callback);
                engine.gameCallback(key, value, callback);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Holds the routing target for a chain of calls; its gameCallback overloads mirror the static
     * ones but build the IPC parameter from these fields.
     */
    public static class  OldEngineCallbackBuilder{
        /**
         * Both fields are read at each send, so changing one after earlier sends affects only
         * later sends.
         */
        private String processTag;
        private String processName;

        public OldEngineCallbackBuilder setProcessTag(String processTag){
            this.processTag = processTag;
            return this;
        }

        public OldEngineCallbackBuilder setProcessName(String processName){
            this.processName = processName;
            return this;
        }

        private DynamicIPCParam getIPCParam(){
            DynamicIPCParam ipcParamBean = null;
            // A parameter is built when a tag or a process name is set; otherwise null is passed.
            if (!TextUtils.isEmpty(processTag) || !TextUtils.isEmpty(processName)) {
                // Both fields are copied even if only one was set, so the other travels as null or
                // empty.
                ipcParamBean = new DynamicIPCParam();
                ipcParamBean.processTag = processTag;
                ipcParamBean.targetProcessName = processName;
                // Every parameter built here is marked async, unlike the one from
                // getCommonIPCParam.
                ipcParamBean.async = true;
            }
            return ipcParamBean;
        }

        /**
         * 给游戏层分发消息--方式1
         *
         * @param value
         */
        public void gameCallback(String value) {
            // The value becomes the key for both engines, exactly as in the static single-argument
            // form, with "callback" as engine 2's value.
            gameCallback(1, value);
            gameCallback(2, value, "callback");
        }

        /**
         * 给游戏层分发消息--方式1
         *
         * @param key
         * @param value
         */
        public void gameCallback(String key, String value) {
            gameCallback(1, key, value);
            gameCallback(2, key, value);
        }

        /**
         * 给游戏层分发消息--方式1
         *
         * @param key
         * @param value
         * @param callback
         */
        public void gameCallback(String key, String value, String callback) {
            gameCallback(1, key, value, callback);
            gameCallback(2, key, value, callback);
        }

        /**
         * 给游戏层分发消息--方式2
         *
         * @param engineType
         * @param key
         */
        public void gameCallback(int engineType, String key) {
            gameCallbackImpl(getIPCParam(), engineType, key);
        }

        /**
         * 给游戏层分发消息--方式2
         *
         * @param engineType
         * @param key
         * @param value
         */
        public void gameCallback(int engineType, String key, String value) {
            // getIPCParam runs on each send, so the current tag and process name are used.
            gameCallbackImpl(getIPCParam(), engineType, key, value);
        }

        /**
         * 给游戏层分发消息--方式2
         *
         * @param engineType
         * @param key
         * @param value
         * @param callback
         */
        public void gameCallback(int engineType, String key, String value, String callback) {
            gameCallbackImpl(getIPCParam(), engineType, key, value, callback);
        }
    }
}
