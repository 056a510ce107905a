/*
 * Dialog for resetting a password with phone verification. The phone field feeds sendCode. The
 * phone, code and new password go to the base dialog's resetPassword through the private wrapper,
 * either from the confirm button or from the keyboard's Done action on the password field.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.subscription

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo

import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.EditTextInputFilterUtil
import kotlinx.android.synthetic.main.account_dialog_world_forget_password.*

open class WorldForgetPasswordDialog(context: Context) : BaseLoginDialog(context), View.OnClickListener {

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_world_forget_password
    }

    override fun initViews() {
        loadingDialog.setTitle("请稍后")
        // Setting filters replaces any filters the layout declared, so the length and text-type
        // filters from EditTextInputFilterUtil are the only ones on the new password field.
        et_pwd.filters = arrayOf(
            EditTextInputFilterUtil.getLengthFilter(),
            EditTextInputFilterUtil.getTextTypeFilter()
        )
        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_sendVerify.setOnClickListener(this)
        // Returning false leaves the Done action unconsumed, so it still gets default IME handling
        // after the reset request. Unlike the confirm button, this path does not pass the fast
        // double-click check.
        et_pwd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                resetPassword()
            }
            return@setOnEditorActionListener false
        }
    }

    // Reads all three fields at call time, so confirm and Done submit the same current values. The
    // three-argument call resolves to the base class's resetPassword, not to this method.
    private fun resetPassword() {
        resetPassword(
            et_phone.editableText.toString(),
            et_verify.editableText.toString(),
            et_pwd.editableText.toString()
        )
    }

    override fun changeCodeText(isEnabled: Boolean, text: String) {
        tv_sendVerify.isEnabled = isEnabled
        tv_sendVerify.text = text
    }

    // Rapid repeated taps are ignored before the view is matched.
    override fun onClick(v: View) {
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        when {
            v === tv_cancel -> {
                dismiss()
            }
            v === tv_sendVerify -> {
                sendCode(et_phone.editableText.toString())
            }
            v === tv_confirm -> {
                resetPassword()
            }
        }
    }

}
