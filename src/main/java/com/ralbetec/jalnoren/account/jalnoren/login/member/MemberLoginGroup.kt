/*
 * Opens the member login screens. Each show override builds its dialog, sets the dialog's
 * loginGroup to this group so the dialog can call back to switch screens, then shows it. show runs
 * the base show. Then, when the login has an activity, it starts AutoLoginManager.autoLogin with
 * this group's succeed, end and cancel handlers and a last callback that opens SMS login.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.member

import android.content.Context
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginGroup
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.WorldBindThirdAccountDialog
import com.ralbetec.jalnoren.account.jalnoren.login.Login
import com.ralbetec.jalnoren.account.jalnoren.manager.AutoLoginManager
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog

/**
 * 描述：会员登录弹窗对象
 */
class MemberLoginGroup : BaseLoginGroup() {

    var loadingDialog: LoadingDialog? = null

    override fun show(login: Login) {
        super.show(login)
        // Without an activity, auto-login is skipped and no dialog is opened here.
        login.activity?.let {
            AutoLoginManager.autoLogin(
                it,
                1,
                ::loginSucceed,
                ::loginEnd,
                ::loginCancel,
                { showSmsLogin(it) }
            )
        }
    }

    override fun showThirdBind(context: Context, data: ThirdLoginDataBean) {
        // Third-party binding uses a dialog from the subscription package, still linked back to
        // this member group.
        WorldBindThirdAccountDialog(context, data).also {
            it.loginGroup = this
        }.show()
    }

    override fun showSmsCheck(context: Context, phone: String) {
        MemberSmsCheckDialog(context, phone).also {
            it.loginGroup = this
        }.show()
    }

    override fun showLogin(context: Context) {
        MemberLoginDialog(context).also {
            it.loginGroup = this
        }.show()
    }

    override fun showForgetPassword(context: Context) {
        MemberForgetPasswordDialog(context).also {
            it.loginGroup = this
        }.show()

    }

    override fun showSmsLogin(context: Context) {
        MemberLoginSmsDialog(context).also {
            it.loginGroup = this
        }.show()
    }
}
