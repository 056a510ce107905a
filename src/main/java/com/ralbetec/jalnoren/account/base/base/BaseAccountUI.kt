/*
 * Declares the account UI entry points. Each one takes a Style int that IntDef limits to 0, 1 or
 * 2, checked at lint time only.
 */
package com.ralbetec.jalnoren.account.base.base

import android.content.Context
import androidx.annotation.IntDef
import com.ralbetec.jalnoren.account.base.interfaces.ILogoutListener
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener

/**
 * 账户界面基类：登录、登出、修改密码和订单同步的入口
 */
abstract class BaseAccountUI {

    /**
     * 界面风格，取值见 AccountConfig.Style
     */
    @IntDef(0, 1, 2)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Style

    abstract fun login(): BaseLogin

    abstract fun showLogoutDialog(context: Context, @Style style: Int, listener: ILogoutListener?)

    /**
     * An overload that passes a null listener to the three-argument version.
     */
    fun showLogoutDialog(context: Context, @Style style: Int) {
        showLogoutDialog(context, style, null)
    }

    abstract fun showModifyPasswordDialog(context: Context, @Style style: Int, listener: IModifyPasswordListener?)

    abstract fun syncOrder(context: Context, @Style style: Int, silent: Boolean)
}
