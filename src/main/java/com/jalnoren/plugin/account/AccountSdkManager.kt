/*
 * Connects the account SDK to the app. init() sets up the core helper, registers one
 * IAccountListener, then starts the account helper. The listener keeps analytics custom fields,
 * app-wide flags, rest-time settings and keychain values in step with the account. A login or
 * logout resets the use timer and sets or clears the analytics account id. While logged in, each
 * callback copies membership and rest-reminder settings from the user info into RestTimeHelper and
 * PCKeyChainUtils, and while logged out it clears them. onStartUpdateUserInfo copies the local
 * settings back into the user bean using the same keys and fields, and every login-state callback
 * ends by posting the state on RxBus.
 */
package com.jalnoren.plugin.account

import android.text.TextUtils

import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.base.AppGlobal
import com.jalnoren.managers.RestTimeHelper
import com.jalnoren.plugins.pao.TimerPao
import com.jalnoren.utils.PCKeyChainUtils
import com.ralbetec.android.base.ModuleExistException
import com.ralbetec.jalnoren.account.jalnoren.JalnorenAccountHelper
import com.ralbetec.jalnoren.account.jalnoren.interfaces.IAccountListener
import com.ralbetec.jalnoren.account.core.AccountHelper
import com.ralbetec.jalnoren.account.core.bean.jalnoren.BabyInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdBindInfoBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UcenterBean
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UserInfoBean
import com.ralbetec.jalnoren.account.core.manager.JalnorenAccountManager
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.utils.RxBus

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.JvmStatic

/**
 * Singleton with no state of its own; all state lives in AppGlobal, RestTimeHelper,
 * PCKeyChainUtils and the analytics managers.
 */
object AccountSdkManager {

    @JvmStatic
    @Throws(ModuleExistException::class)
    fun init() {
        // Runs first so the core helper is set up with the application context before the listener
        // is attached and the account module starts.
        AccountHelper.init(App.get(), null)
        JalnorenAccountHelper.setAccountLintener(object : IAccountListener {
            // 账号状态发生改变时
            override fun loginStateChange(isLogin: Boolean, isLoginStatusChange: Boolean, isUserInfoUpdate: Boolean) {
                // Only a real login or logout transition resets the timer and touches the
                // account-id fields; a pure user-info refresh skips this block.
                if (isLoginStatusChange) {
                    // 重置计时
                    TimerPao.resetRestUseTime()
                    if (isLogin) {
                        val loginUserInfo = JalnorenAccountManager.get().userInfo
                        // Custom fields are set only when user info is available; the account id
                        // below is set either way.
                        if (loginUserInfo != null) {
                            // 设置自定义字段
                            // 用户中心账号id
                            AiolosAnalysisManager.getInstance().setCS("uco", loginUserInfo.phone)
                            // 用户中心登录途径
                            AiolosAnalysisManager.getInstance().setCS("uct", "4")
                            // 手机号alias
                            AiolosAnalysisManager.getInstance().setCS("pho", loginUserInfo.phone)
                        }
                        AiolosAnalytics.get().setAccountId(JalnorenAccountManager.get().accountId)
                        AiolosAnalysisManager.getInstance().loginAction(JalnorenAccountManager.get().accountId)
                        JalnorenAccountManager.get().gainCoupon()
                    } else {
                        // Logout blanks the same fields with empty strings so later events don't
                        // carry the previous user's values.
                        AiolosAnalysisManager.getInstance().setCS("uco", "")
                        // 用户中心登录途径
                        AiolosAnalysisManager.getInstance().setCS("uct", "")
                        // 手机号alias
                        AiolosAnalysisManager.getInstance().setCS("pho", "")
                        AiolosAnalytics.get().setAccountId("")
                        AiolosAnalysisManager.getInstance().loginAction("")
                    }
                }
                // Runs on every callback while logged in, not only on transitions, so a user-info
                // update also refreshes membership and rest settings.
                if (isLogin) {
                    val pcKeyChainUtils = PCKeyChainUtils
                    val userInfo = JalnorenAccountManager.get().userInfo
                    if (userInfo != null) {
                        AppGlobal.setWorldVip(userInfo.isSuperRegularMembers)
                        // Closing ads is only switched on here; for a non-paying user the existing
                        // ad switch stays as it is and only pow is set to 0.
                        if (userInfo.isPay()) {
                            AppGlobal.setCloseAdSwitch(true)
                            AiolosAnalysisManager.getInstance().setCS("pow", "1") //会员
                        } else {
                            AiolosAnalysisManager.getInstance().setCS("pow", "0") //非会员
                        }

                        //healthpet 相关设置
                        RestTimeHelper.setTimeSetting(userInfo.setting_type!!)
                        // Each !! requires the nested setting to be present; a missing one throws
                        // NullPointerException and stops the remaining copies, the baby birthday
                        // and the LOGIN post.
                        RestTimeHelper.setDailyUseTime(userInfo.time_setting!!.everyday!!.use_time)
                        RestTimeHelper.setDailyRestTime(userInfo.time_setting!!.everyday!!.rest_time)
                        RestTimeHelper.setWeekdayUseTime(userInfo.time_setting!!.workday!!.use_time)
                        RestTimeHelper.setWeekdayRestTime(userInfo.time_setting!!.workday!!.rest_time)
                        RestTimeHelper.setWeekendUseTime(userInfo.time_setting!!.weekend!!.use_time)
                        RestTimeHelper.setWeekendRestTime(userInfo.time_setting!!.weekend!!.rest_time)
                        // The status values stored under PC_NightRest, PC_BabyAlarm and
                        // PC_SittingTip use the same keys read back in onStartUpdateUserInfo.
                        pcKeyChainUtils.setKeyData("PC_NightRest", userInfo.rest_reminder!!.night!!.status!!)
                        RestTimeHelper.setWakeUpTime(userInfo.rest_reminder!!.night!!.getup_time!!)
                        RestTimeHelper.setSleepTime(userInfo.rest_reminder!!.night!!.sleep_time!!)
                        pcKeyChainUtils.setKeyData("PC_BabyAlarm", userInfo.rest_reminder!!.alarm!!.status!!)
                        RestTimeHelper.setBrushTeethTime(userInfo.rest_reminder!!.alarm!!.brush_time!!)
                        RestTimeHelper.setHaveMealTime(userInfo.rest_reminder!!.alarm!!.eat_time!!)
                        RestTimeHelper.setLunchBreakTime(userInfo.rest_reminder!!.alarm!!.lunch_time!!)
                        pcKeyChainUtils.setKeyData("PC_SittingTip", userInfo.rest_reminder!!.sitting!!.status!!)
                    }
                    // User info is read again so the baby birthday step still runs its own null
                    // check even when the block above was skipped.
                    val currentUserInfo = JalnorenAccountManager.get().userInfo
                    val babyInfoBean = if (currentUserInfo != null) currentUserInfo.babyInfo else null
                    if (babyInfoBean != null) {
                        babyInfoBean.birthday
                        // 设置宝宝信息
                        if (babyInfoBean.birthday != 0L) {
                            // 年月日，如 20140228
                            val birthdayDateFormat = SimpleDateFormat("yyyyMMdd")
                            // birthday is in seconds, so it is multiplied by 1000 for Date; for
                            // example 1393545600 becomes 1393545600000 and, in a UTC time zone,
                            // formats as 20140228. A birthday of 0 is treated as unset and leaves
                            // the stored value unchanged.
                            val birthdayStr = birthdayDateFormat.format(Date(babyInfoBean.birthday * 1000))
                            pcKeyChainUtils.setKeyData("PCData_Birthday", birthdayStr)
                        }
                    }
                } else {
                    // 未登录时关闭坐姿提醒
                    PCKeyChainUtils.setKeyData("PC_SittingTip", "0")
                    // 未登录时重置时间设置
                    RestTimeHelper.setTimeSetting("0")
                    // Clears the membership field that the logged-in branch sets to 1 or 0.
                    AiolosAnalysisManager.getInstance().setCS("pow", "")
                    AppGlobal.cleanUnLockSwitch()
                    RxBus.get().post("SHOWHIDEWRTIP", false)
                }
                // Posted last, after all settings above are written, so LOGIN subscribers read the
                // updated state.
                RxBus.get().post("LOGIN", isLogin)
            }

            //宝宝信息发生改变时
            override fun onBabyInfoChange(babyInfoBean: BabyInfoBean?) {
                if (babyInfoBean != null) {
                    babyInfoBean.birthday
                    // Only positive timestamps are used here, while the login path accepts any
                    // non-zero value.
                    if (babyInfoBean.birthday > 0) {
                        // 设置宝宝信息
                        // 宝宝生日 yyyy-mm-dd格式
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                        // Same seconds-to-milliseconds conversion as at login; 1393545600 gives
                        // 2014-02-28 for bym and 20140228 for PCData_Birthday in a UTC time zone.
                        val birthday = simpleDateFormat.format(Date(babyInfoBean.birthday * 1000))
                        AiolosAnalysisManager.getInstance().setCS("bym", birthday)
                        // 年月日，如 20140228
                        val birthdayDateFormat = SimpleDateFormat("yyyyMMdd")
                        val birthdayStr = birthdayDateFormat.format(Date(babyInfoBean.birthday * 1000))
                        PCKeyChainUtils.setKeyData("PCData_Birthday", birthdayStr)
                    }

                    // TextUtils.isEmpty is true for both null and empty names, so in either case
                    // bna keeps its earlier value.
                    if (!TextUtils.isEmpty(babyInfoBean.name)) {
                        AiolosAnalysisManager.getInstance().setCS("bna", babyInfoBean.name)
                    }
                    //宝宝性别
                    if (!babyInfoBean.isNotSetSex()) {
                        // A set sex of "1" maps to 1 and any other set value to 2, sent as the
                        // string "1" or "2"; an unset sex leaves bsx unchanged.
                        val sex = if ("1" == babyInfoBean.sex) 1 else 2
                        AiolosAnalysisManager.getInstance().setCS("bsx", sex.toString() + "")
                    }
                }
            }

            //登录之后 获取用户数据回调
            override fun onInitAccountData(userInfoBean: UserInfoBean?, babyInfoBean: BabyInfoBean?, ucenterBean: UcenterBean?, thirdBindInfoBean: ThirdBindInfoBean?) {
                // A null user info yields an empty account id and a false world-VIP flag.
                val id = if (userInfoBean != null) userInfoBean.account_id else ""
                AiolosAnalytics.get().setAccountId(id)
                AppGlobal.setWorldVip(userInfoBean != null && userInfoBean.isSuperRegularMembers)
            }

            //更新用户信息
            override fun onStartUpdateUserInfo(userInfo: UserInfoBean) {
                //healthpet 相关设置
                userInfo.setting_type = RestTimeHelper.getTimeSetting()
                // Mutates the passed bean in place, the reverse of the copy done at login; each
                // nested object must be non-null or !! throws NullPointerException.
                userInfo.time_setting!!.everyday!!.use_time = RestTimeHelper.getDailyUseTime()
                userInfo.time_setting!!.everyday!!.rest_time = RestTimeHelper.getDailyRestTime()
                userInfo.time_setting!!.workday!!.use_time = RestTimeHelper.getWeekdayUseTime()
                userInfo.time_setting!!.workday!!.rest_time = RestTimeHelper.getWeekdayRestTime()
                userInfo.time_setting!!.weekend!!.use_time = RestTimeHelper.getWeekendUseTime()
                userInfo.time_setting!!.weekend!!.rest_time = RestTimeHelper.getWeekendRestTime()
                userInfo.rest_reminder!!.night!!.status = PCKeyChainUtils.getValues("PC_NightRest")
                userInfo.rest_reminder!!.night!!.getup_time = RestTimeHelper.getWakeUpTime()
                userInfo.rest_reminder!!.night!!.sleep_time = RestTimeHelper.getSleepTime()
                userInfo.rest_reminder!!.alarm!!.status = PCKeyChainUtils.getValues("PC_BabyAlarm")
                userInfo.rest_reminder!!.alarm!!.brush_time = RestTimeHelper.getBrushTeethTime()
                userInfo.rest_reminder!!.alarm!!.eat_time = RestTimeHelper.getHaveMealTime()
                userInfo.rest_reminder!!.alarm!!.lunch_time = RestTimeHelper.getLunchBreakTime()
                userInfo.rest_reminder!!.sitting!!.status = PCKeyChainUtils.getValues("PC_SittingTip")
                // When setting_type is "0", the workday values just read from RestTimeHelper are
                // replaced by the everyday ones, so both groups carry identical times.
                if ("0" == userInfo.setting_type) {
                    userInfo.time_setting!!.workday!!.use_time = userInfo.time_setting!!.everyday!!.use_time
                    userInfo.time_setting!!.workday!!.rest_time = userInfo.time_setting!!.everyday!!.rest_time
                }
            }
        })
        // Started only after the listener is registered, so the listener is in place for any
        // callback this call may trigger.
        JalnorenAccountHelper.init()
    }
}
