/*
 * Holds what an account dialog needs: the entered email and password, the dialog types, the
 * analytics source and up to two listeners. callSuccess and callFail notify both listeners
 * together.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.bean

import com.ralbetec.jalnoren.account.base.bean.LoginAnalyticsBean
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener

/**
 * 用户登录注册数据类
 *
 */
class EnterInfoBean {

    var email: String? = null
    var pwd: String? = null

    /**
     * 账号弹窗类型
     */
    var type = 0

    var modifyPasswordDialogType: Int = 0

    /**
     * 分析数据（登录来源、注册来源）
     */
    var analytics: LoginAnalyticsBean? = null

    private var loginListener: ILoginListener? = null
    private var modifyPasswordListener: IModifyPasswordListener? = null

    fun setListener(listener: ILoginListener?) {
        this.loginListener = listener
    }

    /**
     * The two setListener overloads differ only by parameter type, so a bare null argument needs a
     * cast to pick one.
     */
    fun setListener(listener: IModifyPasswordListener?) {
        this.modifyPasswordListener = listener
    }

    fun callSuccess() {
        loginListener?.success()
        modifyPasswordListener?.success()
    }

    /**
     * The login listener is only told of a cancel, and msg reaches only the modify-password
     * listener.
     */
    fun callFail(msg: String) {
        loginListener?.cancel()
        modifyPasswordListener?.fail(msg)
    }

}
