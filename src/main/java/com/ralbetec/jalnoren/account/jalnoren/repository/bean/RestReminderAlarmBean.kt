/*
 * Gson-mapped reminder settings: an on/off status plus three time strings, with isEnable and
 * setEnable converting between status and a boolean.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.bean

import com.google.gson.annotations.SerializedName

/**
 *Describe:休息提醒 闹钟实体类
 */
class RestReminderAlarmBean {
    /**
     * 闹钟状态 1-开启，0-关闭
     */
    var status = 0

    /**
     * 刷牙时间
     */
    @SerializedName("brush_time")
    var brushTime: String? = null

    /**
     * 午休时间
     */
    @SerializedName("lunch_time")
    var lunchTime: String? = null

    /**
     * 吃饭时间
     */
    @SerializedName("eat_time")
    var eatTime: String? = null

    fun isEnable(): Boolean {
        // Only 1 counts as on; any other stored value, for example 2, reads as off.
        return status == 1
    }

    fun setEnable(enable: Boolean) {
        // Always writes 1 or 0, so a value read back through isEnable matches the one set.
        if (enable) {
            status = 1
        } else {
            status = 0
        }
    }
}
