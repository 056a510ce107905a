/*
 * Adds only a DEFAULT to BaseAccountUI. Its dialogs and its order sync have empty bodies, so the
 * manager can return a usable object before any injection.
 */
package com.ralbetec.jalnoren.account.base.base

import android.content.Context
import com.ralbetec.jalnoren.account.base.interfaces.ILogoutListener
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener

/**
 * 海外帐号界面插件基类，由 JalnorenAccountManager.injectionOverseaUI 注入
 */
abstract class BaseJalnorenAccountUI : BaseAccountUI() {

    /**
     * No-op fallback used until a UI module is injected: login shows nothing.
     */
    object DEFAULT : BaseJalnorenAccountUI() {
        /**
         * Returns BaseLogin.DEFAULT instead of null, so callers of login() need no null check.
         */
        override fun login(): BaseLogin = BaseLogin.DEFAULT

        override fun showLogoutDialog(context: Context, style: Int, listener: ILogoutListener?) {
        }

        override fun showModifyPasswordDialog(context: Context, style: Int, listener: IModifyPasswordListener?) {
        }

        override fun syncOrder(context: Context, style: Int, silent: Boolean) {
        }
    }
}
