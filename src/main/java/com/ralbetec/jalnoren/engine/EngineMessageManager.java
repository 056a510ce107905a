/*
 * Routes each string message from the game layer to one handler picked by its key, and returns
 * that handler's string result. Game-status messages go to every registered status observer.
 * Routing messages go to the single protocol handler, common actions go to CommonActionHelper, and
 * any other key goes to the custom message handler, or to the CustomMessageManager singleton when
 * none is set. Handlers live in static fields, so registration is global. The first game-status
 * message marks the engine as started, and observers added after that get engineStart at once.
 */
package com.ralbetec.jalnoren.engine;

import android.text.TextUtils;

import com.ralbetec.jalnoren.engine.template.CustomMessageManager;
import com.ralbetec.jalnoren.engine.template.GameStatusHandler;
import com.ralbetec.jalnoren.engine.template.ICommonActionHandler;
import com.ralbetec.jalnoren.engine.template.ICustomMessageManager;
import com.ralbetec.jalnoren.engine.template.IGameStatusHandler;
import com.ralbetec.jalnoren.engine.template.IProtocolHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 游戏引擎消息的统一管理类
 */
public final class EngineMessageManager {
    static String TAG = "EngineMessage";

    //标识事件类型——游戏状态
    public static final String EVENT_GAME_STATUS = "gameStatus";
    //标识事件类型——路由
    public static final String EVENT_OPEN_PROTOCOL = "openProtocol";
    //标识事件类型——通用动作
    public static final String EVENT_ACTION_COMMON = "commonAction";

    //游戏状态处理（集合）
    private static List<IGameStatusHandler> gameStatusHandlerList = new CopyOnWriteArrayList<>();

    //自定义消息处理接口
    private static ICustomMessageManager customMessageHandler;

    //路由处理接口
    private static IProtocolHandler protocolHandler;

    //游戏引擎是否已启动
    private static boolean isEngineStarted = false;

    /**
     * 发送消息，并获取该游戏处理结果
     *
     * @param key
     * @param value
     * @return
     */
    public static
    String sendMessage(String key, String value) {
        // dispatchMessage yields null for an empty key, for every status message, and when a
        // handler is missing or throws; the check below turns any null into "", so the game layer
        // never receives null.
        String result = dispatchMessage(key, value);
        if (result == null) {
            //返回空，表示调用的游戏层方法没有返回值
            result = "";
        }
        return result;
    }

    /**
     * 游戏层消息分发
     *
     * @param key
     * @param value
     * @return 处理结果
     */
    private static String dispatchMessage(String key, String value) {
        // TextUtils.isEmpty treats both null and "" as empty, so such a key is only logged and
        // never reaches a handler.
        if (TextUtils.isEmpty(key)) {
            EngineLogHelper.printLog("EngineMessage", "收到游戏层发送的消息:key = null");
            return null;
        }
        String result;
        // The description feeds only the two log lines; for the gameStatus key it maps the status
        // code to a label, so value "2" logs the start-game label and an unlisted code such as "7"
        // logs as a custom message.
        String desc = getDesc(key, value);
        EngineLogHelper.printLog("EngineMessage", "收到游戏层发送的消息:" + desc, "key=" + key, "value=" + value);
        // Keys are compared exactly and case-sensitively against the three event constants, so for
        // example "GameStatus" matches none of them and falls through to the custom handler.
        if (TextUtils.equals(EVENT_GAME_STATUS, key)) {
            result = dispatchGameStatus(value);
        } else if (TextUtils.equals(EVENT_OPEN_PROTOCOL, key)) {
            result = dispatchProtocol(value);
        } else if (TextUtils.equals(EVENT_ACTION_COMMON, key)) {
            result = CommonActionHelper.dispatch(value);
        } else {
            result = dispatchCustomMessage(key, value);
        }
        EngineLogHelper.printLog("EngineMessage", desc + "处理结果", "key=" + key, "value=" + value, "结果：" + result);

        return result;
    }

    /**
     * 分发游戏状态消息
     *
     * @param value
     * @return 该消息没有处理结果，始终返回空
     */
    public static
    String dispatchGameStatus(String value) {
        // The flag is set before any observer runs, even when the list is empty, and this class
        // never clears it, so every observer added afterwards gets engineStart immediately.
        isEngineStarted = true;
        // The list is a CopyOnWriteArrayList, so the loop walks a snapshot and an observer may add
        // or remove observers inside gameStatus without a ConcurrentModificationException.
        if (gameStatusHandlerList != null && gameStatusHandlerList.size() != 0) {
            // The try wraps the whole loop, so an exception from one observer ends delivery of
            // this value to the observers after it; the exception is only printed.
            try {
                for (IGameStatusHandler gameStatusHandler : gameStatusHandlerList) {
                    if (gameStatusHandler == null) {
                        continue;
                    }
                    gameStatusHandler.gameStatus(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 分发路由消息
     *
     * @param value
     * @return 处理结果
     */
    private static
    String dispatchProtocol(String value) {
        try {
            // With no protocol handler set, a routing message gets null, which reaches the game as
            // an empty string.
            if (protocolHandler != null) {
                return protocolHandler.dispatchProtocol(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 分发自定义消息
     *
     * @param key
     * @param value
     * @return 处理结果
     */
    private static
    String dispatchCustomMessage(String key, String value) {
        try {
            // A handler set through setCustomMessageHandler takes precedence; the singleton is
            // fetched on each call only while that field is null.
            if (customMessageHandler == null) {
                CustomMessageManager customMessageManager = CustomMessageManager.getInstance();
                return customMessageManager.dispatchMessage(key, value);
            }
            return customMessageHandler.dispatchMessage(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置引擎自定义协议处理接口
     */
    public static void setProtocolHandler(IProtocolHandler iProtocolHandler) {
        protocolHandler = iProtocolHandler;
    }

    /**
     * 设置引擎自定义消息管理接口
     */
    public static void setCustomMessageHandler(ICustomMessageManager iCustomMessageManager) {
        // Passing null sends custom messages back to the CustomMessageManager singleton.
        customMessageHandler = iCustomMessageManager;
    }


    /**
     * 设置通用消息管理接口
     */
    public static void setCommonActionHandler(ICommonActionHandler iCommonActionHandler) {
        CommonActionHelper.setCommonActionHandler(iCommonActionHandler);
    }

    /**
     * 设置指定通用消息管理接口
     */
    public static void setCommonActionHandler(String uid, ICommonActionHandler iCommonActionHandler) {
        CommonActionHelper.setCommonActionHandler(uid, iCommonActionHandler);
    }

    /**
     * 移除指定通用消息管理接口
     */
    public static void removeCommonActionHandler(String uid) {
        CommonActionHelper.removeCommonActionHandler(uid);
    }

    /**
     * 添加游戏状态消息观察者
     *
     * @param gameStatusHandler
     */
    public static void addGameStatusHandler(GameStatusHandler gameStatusHandler) {
        if (gameStatusHandler == null) {
            return;
        }
        //集合里已存在，不重复添加
        if (gameStatusHandlerList.contains(gameStatusHandler)) {
            return;
        }
        gameStatusHandlerList.add(gameStatusHandler);
        // Status values are not stored here, so a late observer learns of the start only through
        // this single engineStart call, made right after it is added.
        if (isEngineStarted) {
            gameStatusHandler.engineStart();
        }
    }

    /**
     * 移除游戏状态消息处理
     *
     * @param gameStatusHandler
     */
    public static void removeGameStatusHandler(GameStatusHandler gameStatusHandler) {
        if (gameStatusHandler == null) {
            return;
        }
        // Removing an observer that was never added leaves the list unchanged.
        gameStatusHandlerList.remove(gameStatusHandler);
    }

    //////////////////////
    ///  消息类型描述 ///
    /////////////////////

    private static String getDesc(String key, String value) {
        // Only routing and game-status keys get specific labels; common actions and custom keys
        // both log as custom messages.
        if (TextUtils.equals(EVENT_OPEN_PROTOCOL, key)) {
            return "路由";
        } else if (TextUtils.equals(EVENT_GAME_STATUS, key)) {
            switch (value) {
                case "1":
                    return "游戏加载完成";

                case "0":
                    return "游戏引擎启动";

                case "2":
                    return "开始游戏";

                case "13":
                    return "游戏暂停";

                case "10":
                    return "触发退出游戏";

                case "11":
                    return "游戏通关请求退出";

                case "12":
                    return "游戏通关";

                case "100":
                    return "游戏释放完成";
            }
        }
        return "自定义消息";
    }


}
