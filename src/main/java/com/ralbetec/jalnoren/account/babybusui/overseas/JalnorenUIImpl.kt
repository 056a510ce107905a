/*
 * Supplies the overseas account UI. login returns the JalnorenLogin singleton, and the logout and
 * password-change requests each open their own dialog. Order sync either runs a background request
 * or shows a dialog chosen by network and payment state. None of these methods reads the style
 * argument.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas

import android.content.Context

import com.ralbetec.jalnoren.account.babybusui.overseas.bean.EnterInfoBean
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.RequestHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.LogoutDialog
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.ModifyPasswordDialog
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.SyncOrderCheckDialog
import com.ralbetec.jalnoren.account.babybusui.overseas.widget.SyncOrderErrorDialog
import com.ralbetec.jalnoren.account.base.base.BaseAccountUI
import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountUI
import com.ralbetec.jalnoren.account.base.base.BaseLogin
import com.ralbetec.jalnoren.account.base.interfaces.ILogoutListener
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.jalnoren.utils.NetUtil

object JalnorenUIImpl : BaseJalnorenAccountUI() {


    override fun login(): BaseLogin {
        return JalnorenLogin
    }

    override fun showLogoutDialog(
        context: Context,
        @BaseAccountUI.Style style: Int,
        listener: ILogoutListener?
    ) {
        LogoutDialog(context, listener).show()
    }

    override fun showModifyPasswordDialog(
        context: Context,
        @BaseAccountUI.Style style: Int,
        listener: IModifyPasswordListener?
    ) {
        val enterInfoBean = EnterInfoBean()
        // Opens the shared dialog class in its modify-password mode, with the listener passed in
        // through the bean.
        enterInfoBean.modifyPasswordDialogType = ModifyPasswordDialog.TYPE_MODIFY_PASSWORD
        enterInfoBean.setListener(listener)
        ModifyPasswordDialog(context, enterInfoBean).show()
    }

    override fun syncOrder(context: Context, @BaseAccountUI.Style style: Int, silent: Boolean) {
        // Silent sync skips every check and dialog and only starts the request.
        if (silent) {
            RequestHelper.syncOrder()
        } else {
            // The checks run inside the posted block, so network and payment state are read when
            // that block runs, not when syncOrder is called.
            HandlerUtil.post {
                // Order of checks: with no network, the network error dialog opens. With a network
                // but no payment service (also the case before the overseas helper is
                // initialised), the error dialog opens with type 0. Only when both pass does the
                // check dialog open.
                if (NetUtil.isNetActive()) {
                    if (JalnorenOverseasUIHelper.isPayServiceConnect()) {
                        SyncOrderCheckDialog(context).show()
                    } else {
                        // 支付服务未连接
                        SyncOrderErrorDialog(context, 0).show()
                    }
                } else {
                    // 无网络
                    SyncOrderErrorDialog(context, SyncOrderErrorDialog.TYPE_ITEM_NET_ERROR).show()
                }
            }
        }
    }
}
