/*
 * Gson-mapped bedtime settings: an on/off status plus sleep and get-up time strings, with isEnable
 * and setEnable mapping status to a boolean.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.bean

import com.google.gson.annotations.SerializedName

/**
 *Describe:休息时间 实体类
 */
class RestReminderNightBean {
    /**
     * 闹钟状态 1-开启，0-关闭
     */
    var status = 0

    /**
     * 上床睡觉时间
     */
    @SerializedName("sleep_time")
    var sleepTime: String? = null

    /**
     * 起床时间
     */
    @SerializedName("getup_time")
    var getupTime: String? = null

    fun isEnable(): Boolean {
        // Only a status of 1 counts as on; any other value reads as off.
        return status == 1
    }

    fun setEnable(enable: Boolean) {
        if (enable) {
            status = 1
        } else {
            status = 0
        }
    }
}
