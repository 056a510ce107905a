/*
 * Binds a new phone number to the account using a token passed in from outside. The user types a
 * phone number and a verification code, can request a code through ChangePhoneRepository.sendCode,
 * and submits both with the token to ChangePhoneRepository.bindNewPhone. initViews wires the
 * verify-code item and the two buttons. onClick validates the inputs and then calls bindNewPhone.
 * bindNewPhone shows the shared loadingDialog until its observer is called, and closes the whole
 * dialog only on success.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.member

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.repository.ChangePhoneRepository
import com.ralbetec.jalnoren.account.jalnoren.utils.CheckUtils
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import kotlinx.android.synthetic.main.account_dialog_member_change_phone_bind.*

class MemberChangePhoneBindDialog constructor(context: Context, private val token: String) :
    BaseDialog(context), View.OnClickListener {

    // Created once in init and reused for every bind attempt; bindNewPhone shows it, and both of
    // its callbacks dismiss it.
    val loadingDialog: LoadingDialog

    init {
        loadingDialog = LoadingDialog(context)
        loadingDialog.setTitle("绑定中")
    }

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_member_change_phone_bind
    }

    override fun initViews() {
        // Rounds the root container at radius 50 and the two buttons at radius 53, with separate
        // background colours for cancel and commit.
        ShapeBuilder.create().radius(50f).solid(R.color.white).build(parentll)
        ShapeBuilder.create().solid(R.color.account_dialog_cancle_bg).radius(53f)
            .build(cancelTv)
        ShapeBuilder.create().solid(R.color.account_dialog_commit_bg).radius(53f)
            .build(commitTv)
        CheckUtils.setupTypePhone(inputItemPhone.editText)
        CheckUtils.setupTypeVerificationCode(inputItemVerifyCode.editText)
        // The first lambda gives false on a rapid repeat tap and otherwise whether checkPhone
        // accepts the typed number. The second sends a code to the number read at the moment it
        // runs.
        inputItemVerifyCode.setVerifyCodeClickAction({
            if (CommonUtil.isFastDoubleClick()) {
                false
            } else {
                CheckUtils.checkPhone(this@MemberChangePhoneBindDialog.inputItemPhone.inputContent)
            }
        }, {
            sendCode(inputItemPhone.inputContent)
        })
        cancelTv.setOnClickListener(this)
        commitTv.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Cancel is handled before the fast-double-click guard, so closing the dialog is never
        // debounced.
        if (v === cancelTv) {
            dismiss()
        } else {
            if (CommonUtil.isFastDoubleClick()) {
                return
            }
            if (v === commitTv) {
                val phone = inputItemPhone.inputContent
                // Phone is checked before code, and each failed check returns early. An invalid
                // phone therefore stops submission before the code is even read.
                if (!CheckUtils.checkPhone(phone)) {
                    return
                }
                val code = inputItemVerifyCode.inputContent
                if (!CheckUtils.checkVerifyCode(code)) {
                    return
                }
                bindNewPhone(phone, code)
            }
        }
    }

    //发送验证码
    private fun sendCode(phone: String) {
        // The second argument is a fixed string that differs from the one the check dialog passes.
        // Only non-empty messages are toasted, so an error without a message shows nothing.
        ChangePhoneRepository.sendCode(phone, "50f4efa8e904fdf09b26ed8a9f4a847e")
            .subscribe(object : BaseObserver<String>() {
                override fun onNext(msg: String) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.toastShort(msg)
                    }
                }

                override fun onError(e: Throwable) {
                    if (!TextUtils.isEmpty(e.message)) {
                        ToastUtil.toastShort(e.message)
                    }
                }
            })
    }

    private fun bindNewPhone(phone: String, code: String) {
        loadingDialog.show()
        ChangePhoneRepository.bindNewPhone(phone, code, token).subscribe(object : BaseObserver<String>() {
            override fun onNext(msg: String) {
                // Loading is hidden before the toast. The dialog then closes, so the token is used
                // for only one successful bind.
                loadingDialog.dismiss()
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.toastShort(msg)
                }
                dismiss()
            }

            // On failure the dialog stays open for a retry. "绑定失败" is shown when the error has no
            // message.
            override fun onError(e: Throwable) {
                if (!TextUtils.isEmpty(e.message)) {
                    ToastUtil.toastShort(e.message)
                } else {
                    ToastUtil.toastShort("绑定失败")
                }
                loadingDialog.dismiss()
            }
        })
    }
}
