/*
 * Resets a password from a phone number, a verification code and a new password. It uses
 * BaseLoginDialog's loadingDialog, sendCode and three-argument resetPassword. initViews styles the
 * views and wires the code request. onClick routes commit through the debounced private
 * resetPassword.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.member

import android.content.Context
import android.view.View

import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.jalnoren.utils.CheckUtils
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import kotlinx.android.synthetic.main.account_dialog_member_forget_password.*

class MemberForgetPasswordDialog constructor(context: Context) : BaseLoginDialog(context),
    View.OnClickListener {

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_member_forget_password
    }

    override fun initViews() {
        // The loading title is set in initViews, so it is in place before any request is made.
        loadingDialog.setTitle("请稍后")
        ShapeBuilder.create().radius(50f).solid(R.color.white).build(parentll)
        ShapeBuilder.create().solid(R.color.account_dialog_cancle_bg).radius(53f)
            .build(cancelTv)
        ShapeBuilder.create().solid(R.color.account_dialog_commit_bg).radius(53f)
            .build(commitTv)
        CheckUtils.setupTypePhone(inputItemPhone.editText)
        CheckUtils.setupTypeVerificationCode(inputItemVerifyCode.editText)
        inputItemVerifyCode.setVerifyCodeClickAction({
            if (CommonUtil.isFastDoubleClick()) {
                false
            } else {
                CheckUtils.checkPhone(this@MemberForgetPasswordDialog.inputItemPhone.inputContent)
            }
        }, {
            sendCode(inputItemPhone.inputContent)
        })
        // Masks the new password input; the phone and code fields get their own input types above.
        CheckUtils.setInputTypePassword(inputItemForgetSecret.editText)
        cancelTv.setOnClickListener(this)
        commitTv.setOnClickListener(this)
    }

    //重置密码
    private fun resetPassword() {
        // Reads all three fields at click time and passes them on. Unlike the bind dialog's
        // onClick, nothing is checked here before delegating.
        resetPassword(
            inputItemPhone.inputContent,
            inputItemVerifyCode.inputContent,
            inputItemForgetSecret.inputContent
        )
    }

    // v is nullable here. A null view is not cancel, passes the debounce, and then matches
    // nothing.
    override fun onClick(v: View?) {
        if (v === cancelTv) {
            dismiss()
        } else {
            if (CommonUtil.isFastDoubleClick()) {
                return
            }
            if (v === commitTv) {
                resetPassword()
            }
        }
    }
}
