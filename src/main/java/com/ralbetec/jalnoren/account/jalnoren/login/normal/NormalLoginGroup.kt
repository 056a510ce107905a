/*
 * Runs the normal login flow: it starts auto-login and opens the right dialog for each step. show
 * passes the activity to AutoLoginManager.autoLogin, with this group's loginSucceed, loginEnd and
 * loginCancel as callbacks and a fallback that opens the SMS login dialog. Each show override
 * builds a dialog and sets this group as its loginGroup before calling show(), so the dialog can
 * reach the group and its login.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.normal

import android.content.Context
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginGroup
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.WorldBindThirdAccountDialog
import com.ralbetec.jalnoren.account.jalnoren.login.Login
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.WorldForgetPasswordDialog
import com.ralbetec.jalnoren.account.jalnoren.login.subscription.WorldLoginDialog
import com.ralbetec.jalnoren.account.jalnoren.manager.AutoLoginManager
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog

/**
 * 普通登录流程
 *
 */
class NormalLoginGroup : BaseLoginGroup() {
    var loadingDialog: LoadingDialog? = null
    override fun show(login: Login) {
        super.show(login)
        // If the login has no activity, auto-login is never started.
        login.activity?.run {
            AutoLoginManager.autoLogin(
                this, 1, callback = this@NormalLoginGroup::loginSucceed,
                loginFailCallBack = this@NormalLoginGroup::loginEnd,
                closeCallBack = this@NormalLoginGroup::loginCancel,
                showSmsLogin = { this@NormalLoginGroup.showSmsLogin(this) }
            )
        }
    }

    /**
     *  显示第三方登录绑定
     */
    override fun showThirdBind(context: Context, data: ThirdLoginDataBean) {
        WorldBindThirdAccountDialog(context, data).run {
            // loginGroup is set before show() so the dialog's initViews can read it.
            loginGroup = this@NormalLoginGroup
            show()
        }
    }

    /**
     * 显示短信验证
     */
    override fun showSmsCheck(context: Context, phone: String) {
        SmsCheckDialog(context, phone).run {
            loginGroup = this@NormalLoginGroup
            show()
        }
    }

    /**
     * 显示登录
     */
    override fun showLogin(context: Context) {
        WorldLoginDialog(context).run {
            loginGroup = this@NormalLoginGroup
            show()
        }
    }

    override fun showForgetPassword(context: Context) {
        WorldForgetPasswordDialog(context).run {
            loginGroup = this@NormalLoginGroup
            show()
        }
    }

    /**
     * 显示验证码登录
     */
    override fun showSmsLogin(context: Context) {
        LoginSmsDialog(context).run {
            loginGroup = this@NormalLoginGroup
            show()
        }
    }
}
