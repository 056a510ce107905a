/*
 * Connects the subscription login flow to its dialogs. On show it first runs the base show, then,
 * when the Login has an activity, it starts an automatic login. The success, end and cancel
 * results of that login go to this group's loginSucceed, loginEnd and loginCancel, and its
 * remaining callback opens the SMS login dialog. Each show* override builds a new World* or
 * SmsCheckDialog, sets its loginGroup to this instance and shows it, so all dialogs in the flow
 * point back to one group.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.subscription

import android.content.Context

import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginGroup
import com.ralbetec.jalnoren.account.jalnoren.login.Login
import com.ralbetec.jalnoren.account.jalnoren.login.normal.SmsCheckDialog
import com.ralbetec.jalnoren.account.jalnoren.manager.AutoLoginManager
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog

class SubscriptionLoginGroup : BaseLoginGroup() {
    var loadingDialog: LoadingDialog? = null

    override fun show(login: Login) {
        super.show(login)
        // When login.activity is null, only super.show runs here and no automatic login is
        // started.
        login.activity?.let {
            AutoLoginManager.autoLogin(
                it,
                3,
                this::loginSucceed,
                this::loginEnd,
                this::loginCancel,
                { showSmsLogin(it) }
            )
        }
    }

    override fun showThirdBind(context: Context, data: ThirdLoginDataBean) {
        WorldBindThirdAccountDialog(context, data)
            .apply { loginGroup = this@SubscriptionLoginGroup }
            .show()
    }

    override fun showSmsCheck(context: Context, phone: String) {
        SmsCheckDialog(context, phone)
            .apply { loginGroup = this@SubscriptionLoginGroup }
            .show()
    }

    override fun showLogin(context: Context) {
        WorldLoginDialog(context)
            .apply { loginGroup = this@SubscriptionLoginGroup }
            .show()
    }

    override fun showForgetPassword(context: Context) {
        WorldForgetPasswordDialog(context)
            .apply { loginGroup = this@SubscriptionLoginGroup }
            .show()
    }

    override fun showSmsLogin(context: Context) {
        WorldLoginSmsDialog(context)
            .apply { loginGroup = this@SubscriptionLoginGroup }
            .show()
    }
}
