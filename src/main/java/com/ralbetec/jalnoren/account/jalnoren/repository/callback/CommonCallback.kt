/*
 * A base request callback that logs each event through LogManager and is meant to be subclassed.
 * The only handler that does more than log is fullErrorInfo. For an error of type "Login", it
 * marks the login state as changed, stores an expiry tip and may show that tip as a toast.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.base.interfaces.callback.ICallBack
import com.ralbetec.jalnoren.account.jalnoren.CommonAccountConfig
import com.ralbetec.jalnoren.account.jalnoren.business.AccountBusiness
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 *Describe:记录日志的Callback
 */
open class CommonCallback : ICallBack {
    var loadingDialog: LoadingDialog? = null

    override fun showLoadingDialog() {
        LogManager.logCallback("showLoadingDialog")
    }

    override fun hideLoadingDialog() {
        LogManager.logCallback("hideLoadingDialog")
    }

    override fun fail(error: ErrorEntity) {
        // The error is serialised to JSON so that all of its fields reach the log.
        LogManager.logCallback("fail " + JsonUtil.toJson(error))
    }

    override fun showToast(msg: String) {
        LogManager.logCallback("msg $msg")
    }

    override fun needSmsCodeCheckLogin() {
        LogManager.logCallback("needSmsCodeCheckLogin")

    }

    override fun reLogin() {
        LogManager.logCallback("reLogin")
    }

    override fun onAfter() {
        LogManager.logCallback("onAfter")
    }

    override fun fullErrorInfo(error: ErrorEntity) {
        LogManager.logCallback("fullErrorInfo " + JsonUtil.toJson(error))

        // Errors of any other type are only logged.
        if (error.errType == "Login") {
            // A null or empty server message falls back to the fixed expiry tip.
            val errorTip = if (error.errMsg.isNullOrEmpty()) {
                "当前设备的登录状态已过期，如有需要请重新登录"
            } else {
                error.errMsg
            }

            // 登录态过期
            AccountBusiness.loginStateChange()

            // The tip is stored whether or not the toast below is shown.
            CommonAccountConfig.setLoginHasExpiredTip(errorTip)

            // The toast appears only when the config flag enables it; the stored tip is
            // unaffected.
            if (CommonAccountConfig.isEnableLoginHasExpiredToast) {
                // 弹Toast
                ToastUtil.showToastShort(errorTip)
            }
        }
    }
}
