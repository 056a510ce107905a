/*
 * Turns a JSON action string into a CommonAction and runs the handler registered for that action
 * name, falling back to a single global handler. Both the per-action map and the global handler
 * are static, shared by every caller, and must be registered before dispatch is called.
 */
package com.ralbetec.jalnoren.engine;

import android.text.TextUtils;

import com.ralbetec.jalnoren.engine.template.ICommonActionHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 方法调用辅助类
 */
public class CommonActionHelper {

    private static ICommonActionHandler mCommonActionHandler;
    private static Map<String, ICommonActionHandler> commonActionHandlerMap = new ConcurrentHashMap<>();

    /**
     * Example: {"action":"pay","params":"p"} looks up the "pay" handler. If none is registered, or
     * it returns null, the global handler receives the same action, params and callbackName.
     */
    protected static String dispatch(String actionStr) {
        CommonAction commonAction = new CommonAction(actionStr);
        String result = null;
        if (commonAction.available()) {
            if (commonActionHandlerMap != null) {
                ICommonActionHandler commonActionHandler = commonActionHandlerMap.get(commonAction.action);
                if (commonActionHandler != null) {
                    result = commonActionHandler.action(commonAction.action, commonAction.params, commonAction.callbackName);
                }
            }
        }
        if (result == null) {
            result = dispatchCommonAction(commonAction);
        }
        return result;
    }

    private static String dispatchCommonAction(CommonAction commonAction) {
        if (mCommonActionHandler == null) {
            // With no global handler this returns an empty string. dispatch returns null only if a
            // handler itself returns null.
            return "";
        } else {
            if (commonAction == null) {
                return mCommonActionHandler.action(null, null, null);
            } else {
                return mCommonActionHandler.action(commonAction.action, commonAction.params, commonAction.callbackName);
            }

        }

    }

    protected static void setCommonActionHandler(ICommonActionHandler handler) {
        mCommonActionHandler = handler;
    }

    protected static void setCommonActionHandler(String action, ICommonActionHandler handler) {
        if (commonActionHandlerMap == null) {
            commonActionHandlerMap = new ConcurrentHashMap<>();
        }
        // ConcurrentHashMap rejects null keys and values with a NullPointerException. Registering
        // an action again replaces the earlier handler.
        commonActionHandlerMap.put(action, handler);
    }

    protected static void removeCommonActionHandler(String action) {
        if (commonActionHandlerMap != null) {
            commonActionHandlerMap.remove(action);
        }
    }

    /**
     * 方法调用定义
     */
    public static class CommonAction {

        String action;
        String params;
        String callbackName;

        /**
         * optString yields an empty string for a missing key. If the input is empty or not valid
         * JSON, all three fields stay null.
         */
        public CommonAction(String actionStr) {
            if (!TextUtils.isEmpty(actionStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(actionStr);
                    action = jsonObject.optString("action");
                    params = jsonObject.optString("params");
                    callbackName = jsonObject.optString("callbackName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * False when action is missing, empty or could not be parsed; dispatch then goes straight
         * to the global handler.
         */
        public boolean available() {
            return !TextUtils.isEmpty(action);
        }
    }
}
