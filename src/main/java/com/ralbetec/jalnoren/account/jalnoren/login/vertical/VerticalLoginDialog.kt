/*
 * A password login dialog whose cancel, forgot-password, SMS-login and confirm buttons all route
 * to onClick. Cancel dismisses at once, and every other action first passes the fast double-click
 * guard. The other actions then open the SMS or forgot-password flow or call the base login.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.vertical

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import kotlinx.android.synthetic.main.account_dialog_vertical_login.*

class VerticalLoginDialog(context: Context): BaseLoginDialog(context), View.OnClickListener{

    override fun setContentViewResID() = R.layout.account_dialog_vertical_login

    override fun initViews() {
        loadingDialog.setTitle("登录中")
        tv_cancel.setOnClickListener(this)
        tv_forgot.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_login_with_sms.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if(v == tv_cancel){
            dismiss()
            return
        }
        // Rapid repeat taps end here, so a second login or dialog switch is not started.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        if(v == tv_login_with_sms){
            showSmsLogin()
            return
        }
        if(v == tv_forgot){
            showForgetPassword()
            return
        }
        if(v == tv_confirm){
            val phone = et_phone.editableText.toString()
            // Despite the variable name, this is the password field's text, passed to login as the
            // second argument.
            val code = et_password.editableText.toString()
            login(phone , code)
        }
    }

}
