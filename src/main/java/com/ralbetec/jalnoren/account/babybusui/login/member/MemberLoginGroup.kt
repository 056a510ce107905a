/*
 * Maps the login flow's dialog requests onto member-style screens. Each show method builds a new
 * dialog on the current JalnorenLogin activity and shows it. showAutoLogin instead hands control
 * to AutoLoginManager and routes each outcome back into JalnorenLogin. No state is kept between
 * calls, so only the activity that is current at call time is used.
 */
package com.ralbetec.jalnoren.account.babybusui.login.member

import com.ralbetec.jalnoren.account.jalnoren.manager.AutoLoginManager
import com.ralbetec.jalnoren.account.babybusui.overseas.JalnorenLogin
import com.ralbetec.jalnoren.account.babybusui.interfaces.ILoginDialogGroup
import com.ralbetec.jalnoren.account.babybusui.login.home.HomeForgetPasswordDialog
import com.ralbetec.jalnoren.account.babybusui.login.home.HomeSmsCheckDialog
import com.ralbetec.jalnoren.account.babybusui.login.hqymember.HqyMemberLoginDialog
import com.ralbetec.jalnoren.account.babybusui.login.normal.BindThirdAccountDialog
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean

/**
 * Each show method reads JalnorenLogin.activity at call time and returns without showing anything
 * or firing any callback when it is null.
 */
class MemberLoginGroup : ILoginDialogGroup {

    override fun showAutoLogin() {
        val activity = JalnorenLogin.activity ?: return
        // 自动登陆
        AutoLoginManager.autoLogin(activity, 1,
            {
                JalnorenLogin.success()
            }, {
                JalnorenLogin.onEnd()
            }, {
                JalnorenLogin.cancel()
            }, {
                // 展示 验证码登录框
                JalnorenLogin.showSmsLogin()
            })
    }

    override fun showThirdBind(data: ThirdLoginDataBean) {
        val activity = JalnorenLogin.activity ?: return
        BindThirdAccountDialog(activity, data).show()
    }

    override fun showSmsCheck(phone: String) {
        val activity = JalnorenLogin.activity ?: return
        HomeSmsCheckDialog(activity, phone).show()
    }

    override fun showLogin() {
        val activity = JalnorenLogin.activity ?: return
        HqyMemberLoginDialog(activity).show()
    }

    override fun showForgetPassword() {
        val activity = JalnorenLogin.activity ?: return
        HomeForgetPasswordDialog(activity).show()
    }

    override fun showSmsLogin() {
        val activity = JalnorenLogin.activity ?: return
        MemberLoginSmsDialog(activity).show()
    }
}
