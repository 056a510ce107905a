/*
 * A password-reset dialog that collects a phone number, a verification code and a new password,
 * then hands them to the base dialog's sendCode and resetPassword. initViews routes the three
 * buttons to onClick and wires a checkbox that shows or hides the new password. onClick lets
 * cancel through at once, while send-code and confirm must first pass the fast double-click guard.
 * changeCodeText is the override that sets the send-code button's enabled state and its label.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.vertical

import android.content.Context
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.EditTextInputFilterUtil
import kotlinx.android.synthetic.main.account_dialog_vertical_forget_password.*

class VerticalForgetPasswordDialog(context: Context): BaseLoginDialog(context), View.OnClickListener{

    override fun setContentViewResID() = R.layout.account_dialog_vertical_forget_password

    override fun initViews() {
        loadingDialog.setTitle("请稍后")
        // Length and character-type filters from EditTextInputFilterUtil apply to the new password
        // while it is typed.
        et_password.filters = arrayOf<InputFilter>(EditTextInputFilterUtil.getLengthFilter(), EditTextInputFilterUtil.getTextTypeFilter())
        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_sendVerify.setOnClickListener(this)
        cb_newPassword_eye?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The selection is captured before the transformation method is swapped, because
                // the swap can move the cursor, and it is restored afterwards.
                val selectionStart = et_password.selectionStart
                val selectionEnd = et_password.selectionEnd
                if (isChecked) {
                    //密码可见
                    et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    //密码不可见
                    et_password.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                //密码变化后   光标所在位置
                et_password?.setSelection(selectionStart, selectionEnd)
            }
        })
    }

    // The fields are read as phone, password, code, but the base resetPassword takes them as
    // phone, code, password.
    private fun resetPassword(){
        val phone = et_phone.editableText.toString()
        val password = et_password.editableText.toString()
        val code = et_verify.editableText.toString()

        resetPassword(phone , code ,password)
    }

    // Both the enabled state and the label of the send-code button come from the caller, so this
    // dialog keeps no state of its own for them.
    override fun changeCodeText(isEnabled: Boolean, text: String) {
        tv_sendVerify.let {
            it.isEnabled = isEnabled
            it.text = text
        }
    }


    override fun onClick(v: View?) {
        if(v == tv_cancel){
            dismiss()
            return
        }
        // Cancel is checked before this guard, so a quick tap can always dismiss the dialog.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        if(v == tv_sendVerify){
            val phone = et_phone.editableText.toString()
            sendCode(phone)
            return
        }
        if(v == tv_confirm){
            resetPassword()
        }
    }

}
