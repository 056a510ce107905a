/*
 * Runs the login flow for this group. show lets the base class handle the Login first, then starts
 * an automatic login through AutoLoginManager. Each show* override builds one dialog, sets the
 * dialog's loginGroup to this instance and displays it. The SMS login step opens the restyled
 * WorldActivityLoginSmsDialog defined alongside.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.activity

import android.content.Context
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginGroup
import com.ralbetec.jalnoren.account.jalnoren.login.Login
import com.ralbetec.jalnoren.account.jalnoren.login.normal.SmsCheckDialog
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.WorldBindThirdAccountDialog
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.WorldForgetPasswordDialog
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.WorldLoginDialog
import com.ralbetec.jalnoren.account.jalnoren.manager.AutoLoginManager
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog

class ActivityLoginGroup : BaseLoginGroup() {

    var loadingDialog: LoadingDialog? = null

    override fun show(login: Login) {
        super.show(login)
        // If the Login has no activity, only super.show has run: no auto-login is tried and no
        // dialog opens.
        val context: Context = login.activity ?: return
        // The success, end and cancel callbacks are this group's own methods. The last lambda
        // opens the SMS login dialog on the same context.
        AutoLoginManager.autoLogin(
            context,
            5,
            this::loginSucceed,
            this::loginEnd,
            this::loginCancel,
            { showSmsLogin(context) }
        )
    }

    override fun showThirdBind(context: Context, data: ThirdLoginDataBean) {
        // Setting loginGroup before show gives the dialog a path back to this group. Every dialog
        // below follows the same order.
        WorldBindThirdAccountDialog(context, data)
            .apply { loginGroup = this@ActivityLoginGroup }
            .show()

    }

    override fun showSmsCheck(context: Context, phone: String) {
        SmsCheckDialog(context, phone)
            .apply { loginGroup = this@ActivityLoginGroup }
            .show()
    }

    override fun showLogin(context: Context) {
        WorldLoginDialog(context)
            .apply { loginGroup = this@ActivityLoginGroup }
            .show()
    }

    override fun showForgetPassword(context: Context) {
        WorldForgetPasswordDialog(context)
            .apply { loginGroup = this@ActivityLoginGroup }
            .show()
    }

    override fun showSmsLogin(context: Context) {
        WorldActivityLoginSmsDialog(context)
            .apply { loginGroup = this@ActivityLoginGroup }
            .show()
    }
}
