/*
 * Adds login events to the logging callback. On a successful login it cancels QrCodeBusiness, then
 * asks AccountBusiness.loginStateChange to run the full data update, passing a block that calls
 * allDataUpdateSuccess with the same user. Subclasses override allDataUpdateSuccess to act on that
 * update. The other login events are only logged.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ILoginCallBack
import com.ralbetec.jalnoren.account.jalnoren.business.AccountBusiness
import com.ralbetec.jalnoren.account.jalnoren.business.QrCodeBusiness
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil

open class LoginCallback : CommonCallback(), ILoginCallBack {

    open fun allDataUpdateSuccess(userBean: UserBean) {
        LogManager.logCallback("loginSuccess allDataUpdateSuccess")
    }

    /**
     * The whole user bean is serialised into the log entry.
     */
    override fun loginSuccess(userBean: UserBean) {
        LogManager.logCallback("loginSuccess userBean:" + JsonUtil.toJson(userBean))

        QrCodeBusiness.cancel()

        // 登录态发生变化之后，执行全量数据更新
        AccountBusiness.loginStateChange({
            // The same user bean received by loginSuccess is passed on here, so overrides see the
            // user who just logged in.
            this@LoginCallback.allDataUpdateSuccess(userBean);
        })
    }

    override fun needSmsCodeCheckLogin() {
        // Keeps the behaviour of CommonCallback, which only logs.
        super<CommonCallback>.needSmsCodeCheckLogin()
    }


    override fun needBindPhone() {
        LogManager.logCallback("needBindPhone")
    }

    override fun unRegister(message: String) {
        LogManager.logCallback("unRegister message:$message")
    }

    override fun accountApplyDelete(errMsg: String) {
        LogManager.logCallback("accountApplyDelete errMsg:$errMsg")
    }
}
