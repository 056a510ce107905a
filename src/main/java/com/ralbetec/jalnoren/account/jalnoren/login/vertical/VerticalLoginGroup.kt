/*
 * A login group that, when shown, tries an automatic login for the login's activity. Each step of
 * the flow is handled by a dialog from the member package, not by the Vertical dialogs. Each show
 * method creates a new dialog, sets its loginGroup to this group and shows it, so the dialog can
 * reach the group's callbacks and other flows. When the automatic login calls its fourth callback,
 * the group opens the SMS login dialog.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.vertical

import android.content.Context
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginGroup
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.WorldBindThirdAccountDialog
import com.ralbetec.jalnoren.account.jalnoren.login.Login
import com.ralbetec.jalnoren.account.jalnoren.login.member.MemberForgetPasswordDialog
import com.ralbetec.jalnoren.account.jalnoren.login.member.MemberLoginDialog
import com.ralbetec.jalnoren.account.jalnoren.login.member.MemberLoginSmsDialog
import com.ralbetec.jalnoren.account.jalnoren.login.member.MemberSmsCheckDialog
import com.ralbetec.jalnoren.account.jalnoren.manager.AutoLoginManager
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog

class VerticalLoginGroup: BaseLoginGroup(){

    var loadingDialog: LoadingDialog? = null

    override fun show(login: Login) {
        super.show(login)
        // With no activity on the login, no automatic login is tried.
        login.activity?.let {
            // The callbacks are passed in this order: success, end, cancel, then a lambda that
            // opens SMS login with the context it receives.
            AutoLoginManager.autoLogin(it, 1,
                this::loginSucceed,
                this::loginEnd,
                this::loginCancel,
                { showSmsLogin(it) })
        }

    }

    override fun showThirdBind(context: Context, data: ThirdLoginDataBean) {
        WorldBindThirdAccountDialog(context, data).apply {
            loginGroup = this@VerticalLoginGroup
        }.show()
    }

    override fun showSmsCheck(context: Context, phone: String) {
        MemberSmsCheckDialog(context, phone).apply {
            loginGroup = this@VerticalLoginGroup
        }.show()
    }

    override fun showLogin(context: Context) {
        MemberLoginDialog(context).apply {
            loginGroup = this@VerticalLoginGroup
        }.show()
    }

    override fun showForgetPassword(context: Context) {
        MemberForgetPasswordDialog(context).apply {
            loginGroup = this@VerticalLoginGroup
        }.show()
    }

    override fun showSmsLogin(context: Context) {
        MemberLoginSmsDialog(context).apply {
            loginGroup = this@VerticalLoginGroup
        }.show()
    }

}
