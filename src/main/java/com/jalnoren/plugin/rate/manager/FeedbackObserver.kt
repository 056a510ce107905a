/*
 * Turns the outcome of a feedback request into a fixed JSON result and forwards it through
 * GameCallbackHelper, using the action type and callback name captured at construction.
 */
package com.jalnoren.plugin.rate.manager

import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.rate.game.GameCallbackHelper
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver

import retrofit2.Response

/**
 * 反馈请求的观察者，负责把网络结果转换为游戏侧所需的 JSON 结果。
 */
class FeedbackObserver(
    private val actionType: String?,
    private val callbackName: String?
) : BBResponseObserver<BaseRespBean<*>>() {

    override fun onFail(t: Response<BaseRespBean<*>>?, e: Throwable) {
        super.onFail(t, e)
        BBLogUtil.e("onFail" + e.message)
        // Every failure maps to code 500 with message "fail" whatever the throwable; the exception
        // text is only logged.
        val res = GameCallbackHelper.buildResultJson("500", "fail")
        GameCallbackHelper.sendCallback(actionType, callbackName, res)
    }

    override fun onSuccess(baseRespBean: BaseRespBean<*>) {
        super.onSuccess(baseRespBean)
        BBLogUtil.e("onSuccess")
        // Success is reported as 200 without looking at the response body.
        val res = GameCallbackHelper.buildResultJson("200", "success")
        GameCallbackHelper.sendCallback(actionType, callbackName, res)
    }
}
