/*
 * Holds process-wide, in-memory flags for the parent center together with helpers that turn the
 * logged-in account's baby birthday into an age. resetFlags clears the display flags as a group,
 * but clears the two login flags only while a user is logged in. getLoginLabel and getAgeYears
 * share the same birthday-to-age path through calculateAge. setBabyInfo takes a snapshot of the
 * baby info that reportBabyInfoChange later compares with the current account data, so the
 * snapshot must be taken before the edit it should measure.
 */
package com.jalnoren.plugin.parentcenter.common

import android.text.TextUtils
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.plugin.account.manager.LoginManager
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import java.util.Calendar
import java.util.Date

/**
 * 家长中心全局状态存储。
 */
object ParentCenterState {

    var isSittingShown: Boolean = false

    /**
     * resetFlags does not touch this value, so it survives a reset.
     */
    var lastTime: Long = 0

    var isShown: Boolean = false

    var isHasSaved: Boolean = false

    var isShownTip: Boolean = false

    var isDismiss: Boolean = false

    var isCalendarAlarm: Boolean = false

    var isReminded: Boolean = false

    var isDataChanged: Boolean = false

    var pendingReset: Boolean = false

    // --- 仅在已登录时重置 ---

    var isLoginChecked: Boolean = false

    var isDirtyLogin: Boolean = false

    // --- 宝宝信息缓存 ---

    /** 操作前的宝宝信息缓存（用于事件上报时对比变化） */
    var babyInfo: BabyInfoBean? = null

    /**
     * 重置各状态标记。
     */
    fun resetFlags() {
        getLoginLabel()
        isSittingShown = false
        isShown = false
        isHasSaved = false
        isShownTip = false
        isDismiss = false
        isCalendarAlarm = false
        isReminded = false
        isDataChanged = false
        // While logged out, isLoginChecked and isDirtyLogin keep their earlier values through a
        // reset.
        if (LoginManager.isLogin()) {
            isLoginChecked = false
            isDirtyLogin = false
        }
        pendingReset = false
        onFlagsReset()
    }

    /**
     * 返回登录状态及宝宝年龄的标签（年龄上限6+岁）。
     */
    fun getLoginLabel(): String {
        // Examples: logged out gives "未登录", logged in without baby info gives "登录未填", birthday
        // unset gives "登录_0岁", and age 8 gives "登录_6+岁".
        if (LoginManager.isLogin()) {
            val babyInfo = AccountManager.getBabyData().babyInfo
            if (babyInfo != null) {
                val age = if (babyInfo.birthday > 0) {
                    // The birthday is multiplied by 1000 because Date expects milliseconds, so the
                    // stored value is treated as seconds.
                    calculateAge(babyInfo.birthday * 1000)
                } else {
                    0
                }
                if (age > 6) {
                    return "登录_6+岁"
                } else {
                    return "登录_${age}岁"
                }
            } else {
                return "登录未填"
            }
        }
        return "未登录"
    }

    /**
     * 已登录且有宝宝信息时返回年龄（上限6岁），否则返回-1。
     */
    fun getAgeYears(): Int {
        // Numeric form of the label: -1 when logged out or when there is no baby info, otherwise
        // the age capped at 6.
        if (LoginManager.isLogin()) {
            val babyInfo = AccountManager.getBabyData().babyInfo
            if (babyInfo != null) {
                val age = if (babyInfo.birthday > 0) {
                    calculateAge(babyInfo.birthday * 1000)
                } else {
                    0
                }
                if (age > 6) {
                    return 6
                } else {
                    return age
                }
            }
        }
        return -1
    }

    /**
     * Counts whole years completed. Born on month 5 day 20 six years ago and checked on month 5
     * day 19, it gives 6 - 1 = 5; checked on day 20, it gives 6.
     */
    fun calculateAge(birthDayTime: Long): Int {
        val birthday = Date(birthDayTime)
        val calendar = Calendar.getInstance()
        // A birthday later than now gives 0 rather than a negative age.
        if (calendar.time.before(birthday)) {
            return 0
        }
        // 获取当前系统时间
        val yearNow = calendar.get(Calendar.YEAR)
        val monthNow = calendar.get(Calendar.MONTH)
        val dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH)
        // 设置生日
        calendar.time = birthday
        val yearBirth = calendar.get(Calendar.YEAR)
        val monthBirth = calendar.get(Calendar.MONTH)
        val dayOfMonthBirth = calendar.get(Calendar.DAY_OF_MONTH)
        // 计算整岁数
        var age = yearNow - yearBirth
        // One year is taken off when the birthday month is still ahead, or when it is the same
        // month and the birthday day is still ahead.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--
                }
            } else {
                age--
            }
        }
        return age
    }

    /**
     * 记录当前宝宝信息，用于之后对比变化
     */
    fun setBabyInfo() {
        // Each call replaces the snapshot; when the account has no baby info, the fields stay at
        // the BabyInfoBean defaults.
        babyInfo = BabyInfoBean()
        val currentInfo = AccountManager.getBabyData().babyInfo
        if (currentInfo != null) {
            babyInfo?.name = currentInfo.name
            babyInfo?.birthday = currentInfo.birthday
            babyInfo?.sex = currentInfo.sex
        }
    }

    /**
     * 对比缓存的宝宝信息，有变化时上报
     */
    fun reportBabyInfoChange() {
        // Without a snapshot nothing is reported; missing current info is compared as empty name,
        // birthday 0 and sex 0.
        val beforeInfo = babyInfo ?: return
        val currentInfo = AccountManager.getBabyData().babyInfo
        val newName = currentInfo?.name ?: ""
        val newBirthday = currentInfo?.birthday ?: 0L
        val newSex = currentInfo?.sex ?: 0
        // Changed fields are joined with "、" in a fixed order (name, age, sex), e.g. a changed
        // name and sex give "昵称、性别".
        var report = ""
        if (beforeInfo.name != newName) {
            report = "昵称"
        }
        if (beforeInfo.birthday != newBirthday) {
            if (!TextUtils.isEmpty(report)) {
                report += "、"
            }
            report += "年龄"
        }
        if (beforeInfo.sex != newSex) {
            if (!TextUtils.isEmpty(report)) {
                report += "、"
            }
            report += "性别"
        }
        if (!TextUtils.isEmpty(report)) {
            // Records an event only if at least one field changed; the snapshot is kept, so a
            // second call compares against the same data again.
            AiolosAnalytics.get().recordEvent("feeda0de-4a60-425e-bdc7-cd9e639aab1a", "填写$report")
        }
    }

    private fun onFlagsReset() {
    }

    fun init() {
    }
}
