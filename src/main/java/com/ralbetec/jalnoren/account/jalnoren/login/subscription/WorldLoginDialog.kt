/*
 * Password login dialog. The phone and password fields go to the base dialog's login from either
 * the confirm button or the password field's Done action. Two links switch to the SMS login and
 * forgot-password flows through the base class's showSmsLogin and showForgetPassword.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.subscription

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo

import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import kotlinx.android.synthetic.main.account_dialog_world_login.*

open class WorldLoginDialog(context: Context) : BaseLoginDialog(context), View.OnClickListener {

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_world_login
    }

    override fun initViews() {
        loadingDialog.setTitle("登录中")
        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_sms_login.setOnClickListener(this)
        tv_forget_password.setOnClickListener(this)
        // Done on the password field does the same as confirm but skips the fast double-click
        // check. Returning false leaves the action to default IME handling.
        et_pwd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login(et_phone.editableText.toString(), et_pwd.editableText.toString())
            }
            return@setOnEditorActionListener false
        }
    }

    // Fast repeated taps are ignored. Other clicks are matched by reference against four views,
    // and a click on any other view does nothing.
    override fun onClick(v: View) {
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        when {
            v === tv_cancel -> {
                dismiss()
            }
            v === tv_confirm -> {
                login(et_phone.editableText.toString(), et_pwd.editableText.toString())
            }
            v === tv_sms_login -> {
                showSmsLogin()
            }
            v === tv_forget_password -> {
                showForgetPassword()
            }
        }
    }

}
