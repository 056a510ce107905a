/*
 * Forwards rest-reminder analytics to AiolosAnalytics. startRestEvent and endRestEvent bracket a
 * timed event under eventId, so they are meant to be called as start-then-end pairs.
 * recordRestEvent logs a single occurrence under recordEventId.
 */
package com.jalnoren.plugin.rest.analysis

import com.jalnoren.analytics.AiolosAnalytics

/**
 * Description:统计使用
 */
object RestEventTracker {

    // 防沉迷提示次数打点
    var recordEventId = "N3CBB8F7B_06E5_4785_A96D_C792E5D6242F"
    // 防沉迷计时打点
    var eventId = "MB8432637_F289_4284_AB2C_667ABFCC8576"

    /**
     * 开始防沉迷打点
     */
    fun startRestEvent() {
        AiolosAnalytics.get().startEvent(eventId)
    }

    /**
     * 防沉迷提示次数记录
     */

    fun recordRestEvent() {
        AiolosAnalytics.get().recordEvent(recordEventId)
    }


    /**
     * 结束防沉迷打点
     */

    fun endRestEvent() {
        AiolosAnalytics.get().endEvent(eventId)
    }


}
