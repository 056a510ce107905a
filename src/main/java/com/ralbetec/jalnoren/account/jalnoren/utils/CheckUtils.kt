/*
 * Checks phone, verification-code and password input by length. On the first rule that fails, it
 * shows a short toast with the reason and returns false. The matching setup methods configure an
 * EditText so that its keyboard and length limits already fit those rules.
 */
package com.ralbetec.jalnoren.account.jalnoren.utils

import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
import com.ralbetec.jalnoren.account.core.utils.EditTextInputFilterUtil
import com.jalnoren.utils.ToastUtil

class CheckUtils {
    companion object {

        fun checkPhone(phone: CharSequence): Boolean {
            return if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastShort("手机号不能为空")
                false
            } else if (phone.length != 11) {
                ToastUtil.toastShort("请输入正确的手机号")
                false
            } else {
                true
            }
        }

        fun checkVerifyCode(code: CharSequence): Boolean {
            return if (TextUtils.isEmpty(code)) {
                ToastUtil.toastShort("验证码不能为空")
                false
            } else if (code.length != 6) {
                ToastUtil.toastShort("请输入正确的验证码")
                false
            } else {
                true
            }
        }

        fun checkPassword(password: CharSequence): Boolean {
            return if (TextUtils.isEmpty(password)) {
                ToastUtil.toastShort("密码不能为空")
                false
            } else if (password.length < 8 || password.length > 16) {
                ToastUtil.toastShort("请输入8-16位数字或字母的密码")
                false
            } else {
                true
            }
        }


        fun setupTypePhone(et: EditText) {
            // Assigning filters replaces any filters the field already had.
            et.filters = arrayOf<InputFilter>(LengthFilter(11))
            et.inputType = InputType.TYPE_CLASS_NUMBER
        }

        fun setupTypeVerificationCode(et: EditText) {
            et.filters = arrayOf<InputFilter>(LengthFilter(6))
            et.inputType = InputType.TYPE_CLASS_NUMBER
        }

        fun setInputTypePassword(et: EditText) {
            // The password variation masks the typed characters while keeping a text keyboard.
            et.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Filters run in array order. The final LengthFilter caps input at 16 characters,
            // matching the upper bound in checkPassword.
            et.filters = arrayOf<InputFilter>(
                EditTextInputFilterUtil.getLengthFilter(),
                EditTextInputFilterUtil.getTextTypeFilter(),
                LengthFilter(16)
            )
        }
    }
}
