/*
 * Keeps per-session analytics reporting flags and a snapshot of the baby profile, and derives an
 * age or age label from the logged-in account's birthday. loadBabyInfo copies name, birthday and
 * sex from the account manager into babyInfo. A later call to reportBabyInfoChanges compares that
 * snapshot with the current account data and records one analytics event naming the changed
 * fields, so loadBabyInfo has to run first. resetFlags sets the reporting flags back to false.
 */
package com.jalnoren.plugin.parentcenter.common

import android.text.TextUtils
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.plugin.account.manager.LoginManager
import com.ralbetec.jalnoren.account.core.bean.jalnoren.BabyInfoBean
import com.ralbetec.jalnoren.account.core.manager.JalnorenAccountManager
import java.util.Calendar
import java.util.Date

/**
 * 描述：友盟统计
 */
object UmengAnalysisHelper {

    private var lastState = -1
    /**
     * Null until loadBabyInfo runs. While it is null, reportBabyInfoChanges does nothing.
     */
    var babyInfo: BabyInfoBean? = null
    /**
     * This object never sets any of these flags to true. Only resetFlags writes them, and only to
     * clear them.
     */
    var sexReported = false
    var nameReported = false
    var ageReported = false
    var birthdayTimestamp: Long = 0L
    var birthdayReported = false
    var loginInfoReported = false

    //口播
    var videoReported = false

    //哄睡视频上报
    var siestaReported = false

    //进食视频上报
    var eatReported = false

    //坐姿视频上报
    var sittingReported = false

    //刷牙视频
    var alarmReported = false

    //坐姿提醒
    var sittingTipReported = false

    //初始化
    fun init() {}

    private fun onReset() {}

    /**
     * 登录状态下，获取年龄段信息
     * 组装成指定字符串:登录_{年龄段}
     */
    fun getLoginLabel(): String {
        // There are three outcomes: "未登录" when logged out, "登录未填" when logged in without baby
        // info, and otherwise "登录_{age}岁", where any age above 6 becomes "登录_6+岁". A birthday of
        // zero or less counts as age 0, giving "登录_0岁".
        var ageTmp = "登录未填"
        if (LoginManager.isLogin()) {
            val loginBabyInfo = JalnorenAccountManager.get().babyInfo
            if (loginBabyInfo != null) {
                var age = 0
                if (loginBabyInfo.birthday > 0) {
                    // The stored birthday is in seconds and is scaled to the milliseconds that
                    // Date expects, for example 1600000000 becomes 1600000000000.
                    age = calculateAge(loginBabyInfo.birthday * 1000)
                }
                ageTmp = if (age > 6) {
                    "登录_6+岁"
                } else {
                    "登录_${age}岁"
                }
            }
        } else {
            ageTmp = "未登录"
        }
        return ageTmp
    }

    fun getLoginAge(): Int {
        // Returns -1 when logged out or when there is no baby info. Otherwise it returns an age
        // clamped to 0..6, with an unset birthday counting as 0.
        var ageTmp = -1
        if (LoginManager.isLogin()) {
            val loginBabyInfo = JalnorenAccountManager.get().babyInfo
            if (loginBabyInfo != null) {
                var age = 0
                if (loginBabyInfo.birthday > 0) {
                    age = calculateAge(loginBabyInfo.birthday * 1000)
                }
                if (age > 6) {
                    age = 6
                }
                ageTmp = age
            }
        }
        return ageTmp
    }

    /**
     * Takes epoch milliseconds and compares calendar fields in the default time zone. A birthday
     * in the future yields 0.
     */
    fun calculateAge(birthday: Long): Int {
        val birthDate = Date(birthday)
        val today = Calendar.getInstance()
        // 如果出生日期晚于今天，返回0岁
        if (today.time.before(birthDate)) return 0

        val todayYear = today[Calendar.YEAR]
        // Calendar.MONTH is zero-based, but both dates use it, so the comparison stays consistent.
        val todayMonth = today[Calendar.MONTH]
        val todayDay = today[Calendar.DATE]

        val birth = Calendar.getInstance()
        birth.time = birthDate
        val birthYear = birth[Calendar.YEAR]
        val birthMonth = birth[Calendar.MONTH]
        val birthDay = birth[Calendar.DATE]

        // If the year difference is 5 but today is the day before the birthday in the same month,
        // the check below lowers the age to 4.
        var age = todayYear - birthYear
        // 如果当前月份小于出生月份，或者月份相同但当前日小于出生日，年龄减一
        if (todayMonth < birthMonth || (todayMonth == birthMonth && todayDay < birthDay)) {
            age--
        }

        return age
    }

    /**
     * 这里是存一份宝宝信息
     */
    fun loadBabyInfo() {
        // With no account baby info, the snapshot keeps whatever a fresh BabyInfoBean holds.
        val info = BabyInfoBean()
        val loginBabyInfo = JalnorenAccountManager.get().babyInfo
        if (loginBabyInfo != null) {
            info.name = loginBabyInfo.name
            info.birthday = loginBabyInfo.birthday
            info.sex = loginBabyInfo.sex
        }
        babyInfo = info
    }

    /**
     * 记录宝宝信息的变化情况
     */
    fun reportBabyInfoChanges() {
        val tempInfo = babyInfo
        if (tempInfo != null) {
            // Without account baby info, the snapshot is compared against "", 0 and "".
            var nameTmp: String? = ""
            var ageTmp: Long = 0L
            var sexTmp: String? = ""
            val loginBabyInfo = JalnorenAccountManager.get().babyInfo
            if (loginBabyInfo != null) {
                nameTmp = loginBabyInfo.name
                ageTmp = loginBabyInfo.birthday
                sexTmp = loginBabyInfo.sex
            }
            //填写了一些信息
            var label = ""
            if (tempInfo.name != nameTmp) {
                label += "昵称"
            }
            if (tempInfo.birthday != ageTmp) {
                label = if (TextUtils.isEmpty(label)) {
                    label + "年龄"
                } else {
                    "${label}、年龄"
                }
            }
            if (tempInfo.sex != sexTmp) {
                label = if (TextUtils.isEmpty(label)) {
                    label + "性别"
                } else {
                    "${label}、性别"
                }
            }
            // Nothing is recorded when no field differs. The snapshot is not refreshed here, so a
            // repeat call compares against the same old values.
            if (!TextUtils.isEmpty(label)) {
                AiolosAnalytics.get().recordEvent(
                    "feeda0de-4a60-425e-bdc7-cd9e639aab1a", "填写$label"
                )
            }
        }
    }

    /**
     * 把之前赋值为true的标记重置为false
     */
    fun resetFlags() {
        //登录未登录
        getLoginLabel()
        //性别
        if (sexReported) {
            sexReported = false
        }
        //坐姿视频
        if (sittingReported) {
            sittingReported = false
        }
        //刷牙情况
        if (alarmReported) {
            alarmReported = false
        }
        //进食视频
        if (eatReported) {
            eatReported = false
        }
        //坐姿提醒
        if (sittingTipReported) {
            sittingTipReported = false
        }
        if (ageReported) {
            ageReported = false
        }
        if (birthdayReported) {
            birthdayReported = false
        }
        if (videoReported) {
            videoReported = false
        }
        // loginInfoReported and nameReported are cleared only while logged in. When logged out
        // they keep their current value.
        if (LoginManager.isLogin()) {
            if (loginInfoReported) {
                loginInfoReported = false
            }
            if (nameReported) {
                nameReported = false
            }
        }
        if (siestaReported) {
            siestaReported = false
        }
        onReset()
    }
}
