/*
 * Logs each successful outcome and then calls AccountBusiness.loginStateChange, so logging out and
 * deleting the account both refresh the account state in the same way. It is open, so callers can
 * extend either step.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILogoutCallBack
import com.ralbetec.jalnoren.account.jalnoren.business.AccountBusiness
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager

/**
 * 退出登录回调：成功后按登录态变化刷新帐号数据
 */
open class LogoutCallback : CommonCallback(), ILogoutCallBack {

    override fun logoutSuccess() {
        LogManager.logCallback("logoutSuccess")
        AccountBusiness.loginStateChange()
    }

    override fun deleteAccountSuccess() {
        LogManager.logCallback("deleteAccountSuccess")
        AccountBusiness.loginStateChange()
    }
}
