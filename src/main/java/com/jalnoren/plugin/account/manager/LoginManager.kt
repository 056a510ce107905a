/*
 * Entry points for the login flow. isLogin reads the login state from AccountManager user data.
 * Both switch checks return false whatever the login state is, and commonHelpToLogin has an empty
 * body.
 */
package com.jalnoren.plugin.account.manager

import android.app.Activity
import com.ralbetec.jalnoren.account.base.AccountManager

/**
 * @desc: 登录流程插件管理类
 */
object LoginManager {
    /**
     * @desc: 查询登录状态
     */
    fun isLogin(): Boolean {
        return AccountManager.getUserData().isLogin()
    }

    /**
     * @desc: 点击开关时候，如果没登录，返回是否要跳转登录
     */
    fun babyAlarmSwitchToLogin(activity: Activity): Boolean {
        return false
    }

    /**
     * @desc: 点击开关时候，如果没登录，返回是否要跳转登录
     */
    fun eyeCareModelToLogin(activity: Activity): Boolean {
        return false
    }

    /**
     * @desc: 播放时长等信息点击后的未登录处理入口
     */
    fun commonHelpToLogin(activity: Activity) {

    }
}
