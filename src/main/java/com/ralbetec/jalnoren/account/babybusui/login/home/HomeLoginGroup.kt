/*
 * Routes each login step of the home style to the dialog that shows it, building every dialog on
 * JalnorenLogin.activity and skipping the step when that activity is null. The companion's
 * setBorder gives the home-style input boxes their rounded outline, and HomeLoginSmsDialog applies
 * it to its phone and code fields.
 */
package com.ralbetec.jalnoren.account.babybusui.login.home

import android.view.View
import android.widget.EditText
import com.ralbetec.jalnoren.account.jalnoren.manager.AutoLoginManager
import com.ralbetec.jalnoren.account.babybusui.overseas.JalnorenLogin
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.interfaces.ILoginDialogGroup
import com.ralbetec.jalnoren.account.babybusui.login.hqymember.HqyMemberLoginDialog
import com.ralbetec.jalnoren.account.babybusui.login.normal.BindThirdAccountDialog
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder

/**
 * 首页样式
 */
internal class HomeLoginGroup : ILoginDialogGroup {

    companion object {

        /**
         * Draws the idle outline (1f stroke in the unselected color, radius 20f) on layout at
         * once, so the box looks right before any focus change.
         */
        @JvmStatic
        fun setBorder(editText: EditText, layout: View) {
            ShapeBuilder.create()
                .solid(R.color.account_home_edittext_border_bg)
                .stroke(1f, R.color.account_home_edittext_border_un_select)
                .radius(20f)
                .build(layout)
            // Replaces any focus listener set earlier on editText. Gaining focus redraws the
            // layout with a 3f stroke in the selected color, and losing focus restores the idle 1f
            // outline; the fill and radius stay the same in both states.
            editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    ShapeBuilder.create()
                        .solid(R.color.account_home_edittext_border_bg)
                        .stroke(3f, R.color.account_home_edittext_border_selected)
                        .radius(20f)
                        .build(layout)
                } else {
                    ShapeBuilder.create()
                        .solid(R.color.account_home_edittext_border_bg)
                        .stroke(1f, R.color.account_home_edittext_border_un_select)
                        .radius(20f)
                        .build(layout)
                }
            }
        }

    }

    var loadingDialog: LoadingDialog? = null

    /**
     * Does nothing when JalnorenLogin.activity is null. The outcome callbacks, including the
     * fallback to SMS login, go straight to JalnorenLogin.
     */
    override fun showAutoLogin() {
        JalnorenLogin.activity?.run {
            AutoLoginManager.autoLogin(
                this,
                7,
                JalnorenLogin::success,
                JalnorenLogin::onEnd,
                JalnorenLogin::cancel,
                JalnorenLogin::showSmsLogin
            )
        }
    }

    /**
     * Opens the bind dialog with the third-party data exactly as passed in. Nothing is shown when
     * there is no activity.
     */
    override fun showThirdBind(data: ThirdLoginDataBean) {
        JalnorenLogin.activity?.run {
            BindThirdAccountDialog(
                this, data
            ).show()
        }
    }

    /**
     * HomeSmsCheckDialog receives the phone string as given, with no check made here.
     */
    override fun showSmsCheck(phone: String) {
        JalnorenLogin.activity?.run {
            HomeSmsCheckDialog(
                this, phone
            ).show()
        }
    }

    /**
     * run yields the new dialog or null, so the safe call on show() skips showing when there is no
     * activity. This step uses the member login dialog, not a home-style one.
     */
    override fun showLogin() {
        JalnorenLogin.activity?.run {
            HqyMemberLoginDialog(this)
        }?.show()
    }

    override fun showForgetPassword() {
        JalnorenLogin.activity?.run {
            HomeForgetPasswordDialog(this)
        }?.show()
    }

    /**
     * Follows the same null-activity pattern as showLogin, opening the home-style SMS login
     * dialog.
     */
    override fun showSmsLogin() {
        JalnorenLogin.activity?.run {
            HomeLoginSmsDialog(this)
        }?.show()
    }

}
