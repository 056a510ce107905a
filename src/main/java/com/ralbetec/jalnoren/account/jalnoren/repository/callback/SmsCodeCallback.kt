/*
 * Logs the two SMS code events: a sent code, together with the server's message, and a passed
 * check. It does nothing else, and subclasses can add behaviour on top of it.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ISmsCodeCallBack
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager

/**
 * 验证码回调
 */
open class SmsCodeCallback : CommonCallback(), ISmsCodeCallBack {

    override fun sendSmsCodeSuccess(msg: String?) {
        LogManager.logCallback("sendSmsCodeSuccess msg:$msg")
    }

    override fun smsCheckPass() {
        LogManager.logCallback("smsCheckPass")
    }
}
