/*
 * Only logs a successful modification on top of CommonCallback. It is open so callers can subclass
 * it and add their own handling.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IModifyCallBack
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager

/**
 * 修改密码等的回调
 */
open class ModifyCallback : CommonCallback(), IModifyCallBack {

    override fun modifySuccess() {
        LogManager.logCallback("modifySuccess")
    }
}
