/*
 * Implements ILoginDialogGroup by opening each login step's dialog on JalnorenLogin.activity, and
 * every method does nothing when that activity is null. Login, SMS check, forget password,
 * third-party binding and SMS login each create and show a new dialog instance.
 */
package com.ralbetec.jalnoren.account.babybusui.login.hqymember

import com.ralbetec.jalnoren.account.jalnoren.manager.AutoLoginManager
import com.ralbetec.jalnoren.account.babybusui.overseas.JalnorenLogin
import com.ralbetec.jalnoren.account.babybusui.interfaces.ILoginDialogGroup
import com.ralbetec.jalnoren.account.babybusui.login.home.HomeForgetPasswordDialog
import com.ralbetec.jalnoren.account.babybusui.login.home.HomeSmsCheckDialog
import com.ralbetec.jalnoren.account.babybusui.login.member.MemberLoginSmsDialog
import com.ralbetec.jalnoren.account.babybusui.login.normal.BindThirdAccountDialog
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog

class HqyMemberLoginGroup : ILoginDialogGroup {
    var loadingDialog: LoadingDialog? = null

    override fun showAutoLogin() {
        JalnorenLogin.activity?.let {
            // The four lambdas route auto-login outcomes to JalnorenLogin success, end, cancel and
            // SMS login, in that order.
            AutoLoginManager.autoLogin(it,9, { JalnorenLogin.success() },
                { JalnorenLogin.onEnd() }, { JalnorenLogin.cancel() }, { JalnorenLogin.showSmsLogin() })
        }
    }

    override fun showThirdBind(data: ThirdLoginDataBean) {
        JalnorenLogin.activity?.let {
            BindThirdAccountDialog(it,data).show()
        }
    }

    override fun showSmsCheck(phone: String) {
        JalnorenLogin.activity?.let {
            HomeSmsCheckDialog(it,phone).show()
        }
    }

    override fun showLogin() {
        JalnorenLogin.activity?.let {
            HqyMemberLoginDialog(it).show()
        }
    }

    override fun showForgetPassword() {
        JalnorenLogin.activity?.let {
            HomeForgetPasswordDialog(it).show()
        }
    }

    override fun showSmsLogin() {
        JalnorenLogin.activity?.let {
            // SMS login uses the member SMS dialog, while the SMS check and forgot-password steps
            // use the home dialogs.
            MemberLoginSmsDialog(it).show()
        }
    }

}
