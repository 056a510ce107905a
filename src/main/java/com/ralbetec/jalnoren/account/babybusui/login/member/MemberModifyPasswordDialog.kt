/*
 * Password change dialog for the signed-in member. Two flags track whether the old and new
 * password fields show plain text, and each eye icon flips its flag and reapplies the display.
 * Confirm gathers the stored phone and both entries and passes them to the base class's
 * updatePassword. Only the old field is brought in line with its flag in initViews, so it starts
 * visible.
 */
package com.ralbetec.jalnoren.account.babybusui.login.member

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView

import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseModifyPasswordDialog
import com.ralbetec.jalnoren.account.jalnoren.widget.ClearEditText
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.EditTextInputFilterUtil
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 修改密码弹框
 */
class MemberModifyPasswordDialog(context: Context, listener: IModifyPasswordListener?) :
    BaseModifyPasswordDialog(context, listener), View.OnClickListener {

    /**
     * True means plain text and false means masked. isShowNew also starts true but is first
     * applied on its icon's first tap, which flips it to false and masks the field.
     */
    private var isShowOld = true
    private var isShowNew = true


    override fun setContentViewResID(): Int = R.layout.account_ui_dialog_member_modify_password

    override fun initViews() {
        val newPwdEt = findViewById<ClearEditText>(R.id.et_new_pwd)
        // Assigning filters replaces any set earlier on this field. Only the new-password field
        // gets these length and character-type filters, and the old-password field is not filtered
        // here.
        newPwdEt.filters = arrayOf(
            EditTextInputFilterUtil.getLengthFilter(),
            EditTextInputFilterUtil.getTextTypeFilter()
        )
        setShowPasswordSwithUI(
            findViewById<ImageView>(R.id.iv_old_pwd),
            findViewById<ClearEditText>(R.id.et_old_pwd), isShowOld
        )
        findViewById<ImageView>(R.id.iv_old_pwd).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_new_pwd).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_confirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_old_pwd) -> {
                isShowOld = !isShowOld
                setShowPasswordSwithUI(
                    findViewById<ImageView>(R.id.iv_old_pwd),
                    findViewById<ClearEditText>(R.id.et_old_pwd), isShowOld
                )
            }

            findViewById<ImageView>(R.id.iv_new_pwd) -> {
                isShowNew = !isShowNew
                setShowPasswordSwithUI(
                    findViewById<ImageView>(R.id.iv_new_pwd),
                    findViewById<ClearEditText>(R.id.et_new_pwd), isShowNew
                )
            }

            findViewById<AutoTextView>(R.id.tv_cancel) -> {
                // Cancel closes at once and skips the double-click guard that confirm uses.
                dismiss()
            }

            findViewById<AutoTextView>(R.id.tv_confirm) -> {
                if (CommonUtil.isFastDoubleClick()) return
                val phone = JalnorenUserData.getPhone()
                val oldPwd = findViewById<ClearEditText>(R.id.et_old_pwd).editableText.toString()
                val newPwd = findViewById<ClearEditText>(R.id.et_new_pwd).editableText.toString()
                // With no stored phone, nothing is sent and no message is shown here. The
                // passwords are passed as typed and are trimmed only if a toggle ran after the
                // last edit.
                phone?.let { updatePassword(it, oldPwd, newPwd) }
            }
        }
    }

    // 切换密码明文/密文显示，并将输入内容去除首尾空白后光标移到末尾
    private fun setShowPasswordSwithUI(iv: ImageView, et: ClearEditText, isShow: Boolean) {
        iv.setImageResource(if (isShow) R.mipmap.account_ic_password_show else R.mipmap.account_ic_password_hide)
        if (isShow) {
            iv.setImageResource(R.mipmap.account_ic_password_show)
            et.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            iv.setImageResource(R.mipmap.account_ic_password_hide)
            et.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // setText moves the cursor to the start, so setSelection puts it back at the end. For
        // example, " ab " becomes "ab" with the cursor at 2, and the clear icon appears only for
        // non-empty text.
        val text = et.text.toString().trim()
        et.setText(text)
        et.setSelection(text.length)
        et.setClearIconVisible(text.isNotEmpty())
    }

}
