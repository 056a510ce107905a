/*
 * Dialog that binds a third-party login to a phone number. The user enters a phone and requests a
 * code with the send button. On confirm, the phone, the code and the ThirdLoginDataBean given at
 * construction are passed to the base dialog's bindThirdAccount.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.subscription

import android.content.Context
import android.view.View

import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.core.bean.jalnoren.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import kotlinx.android.synthetic.main.account_dialog_world_bind_third_account.*

open class WorldBindThirdAccountDialog(context: Context, val thirdLoginData: ThirdLoginDataBean) :
    BaseLoginDialog(context), View.OnClickListener {

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_world_bind_third_account
    }

    override fun initViews() {
        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_sendVerify.setOnClickListener(this)
    }

    // Override through which BaseLoginDialog drives the send-code button, setting its enabled
    // state and its label together.
    override fun changeCodeText(isEnabled: Boolean, text: String) {
        tv_sendVerify.isEnabled = isEnabled
        tv_sendVerify.text = text
    }

    // Clicks flagged by CommonUtil.isFastDoubleClick are dropped before any branch runs, so a
    // rapid second tap sends no second code or bind request. Views are matched by reference, and a
    // click on any other view does nothing.
    override fun onClick(v: View) {
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        when {
            v === tv_cancel -> {
                dismiss()
            }
            v === tv_sendVerify -> {
                // Only the phone field is read here; the code field is read when the user
                // confirms.
                sendCode(et_phone.editableText.toString())
            }
            v === tv_confirm -> {
                bindThirdAccount(
                    et_phone.editableText.toString(),
                    et_verify.editableText.toString(),
                    thirdLoginData
                )
            }
        }
    }
}
