/*
 * Builds code/message JSON result strings and hands them to the engine, logging each one through
 * RateManager before choosing a common or a game-specific callback by whether an action type is
 * present.
 */
package com.jalnoren.plugin.rate.game

import com.jalnoren.plugin.rate.manager.RateManager
import com.ralbetec.jalnoren.engine.EngineCallbackManager

import org.json.JSONObject

/**
 * 游戏回调辅助工具，统一构建结果 JSON 与分发原生回调。
 */
object GameCallbackHelper {

    /**
     * 发送回调数据并记录评价日志。
     */
    fun sendCallback(actionType: String?, action: String?, params: String?) {
        // Logging runs before the action check, so a result with no callback name is still logged
        // but not dispatched.
        RateManager.getInstance().logRate(params)
        if (action.isNullOrEmpty()) {
            return
        }
        if (actionType.isNullOrEmpty()) {
            EngineCallbackManager.commonCallback(action, params)
        } else {
            EngineCallbackManager.gameCallback(actionType, action, params)
        }
    }

    /**
     * 构建包含 code/message 的 JSON 字符串。
     */
    fun buildResultJson(code: String, message: String?): String {
        val json = JSONObject()
        json.put("code", code)
        // org.json removes a key whose value is null, so a null message yields only
        // {"code":"500"}.
        json.put("message", message)
        return json.toString()
    }
}
