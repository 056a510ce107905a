/*
 * Verifies the account's current phone number before a change. The number is read from
 * AccountRepository.userInfo, shown locked, and a code can be requested for it. The code and
 * number are sent to ChangePhoneRepository.checkCode. A non-empty token from that call opens
 * MemberChangePhoneBindDialog with the token and closes this dialog, chaining the two steps. A
 * shared loadingDialog covers the check request.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.member

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.repository.AccountRepository
import com.ralbetec.jalnoren.account.jalnoren.repository.ChangePhoneRepository
import com.ralbetec.jalnoren.account.jalnoren.utils.CheckUtils
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import kotlinx.android.synthetic.main.account_dialog_member_change_phone_check.*

/**
 * 修改手机号
 */
class MemberChangePhoneCheckDialog constructor(context: Context) : BaseDialog(context),
    View.OnClickListener {

    val loadingDialog: LoadingDialog

    init {
        loadingDialog = LoadingDialog(context)
        loadingDialog.setTitle("请稍后")
    }

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_member_change_phone_check
    }

    override fun initViews() {
        ShapeBuilder.create().radius(50f).solid(R.color.white).build(parentll)
        ShapeBuilder.create().solid(R.color.account_dialog_cancle_bg).radius(53f)
            .build(cancelTv)
        ShapeBuilder.create().solid(R.color.account_dialog_commit_bg).radius(53f)
            .build(commitTv)
        // The background is removed because the phone field below is disabled and only displays
        // the stored number.
        inputItemPhone.setBackground(null)
        val etPhone = inputItemPhone.editText
        val userInfo = AccountRepository.userInfo
        // If userInfo or its phone is null, the field is empty. Nothing here rejects that, so
        // sendCode and checkCode can receive an empty string.
        val phone = userInfo?.phone ?: ""
        etPhone.setText(phone)
        etPhone.isEnabled = false
        // 手机号已预填且不可编辑，无需再校验
        inputItemPhone.setVerifyCodeClickAction({ true }, {
            sendCode(inputItemPhone.inputContent)
        })
        CheckUtils.setupTypeVerificationCode(inputItemVerifyCode.editText)
        cancelTv.setOnClickListener(this)
        commitTv.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v === cancelTv) {
            dismiss()
        } else {
            if (CommonUtil.isFastDoubleClick()) {
                return
            }
            if (v === commitTv) {
                // The phone is not re-validated here, unlike in the bind dialog, because it comes
                // from the locked field.
                val phone = inputItemPhone.inputContent
                val code = inputItemVerifyCode.inputContent
                if (!CheckUtils.checkVerifyCode(code)) {
                    return
                }
                checkCode(phone, code)
            }
        }
    }

    //发送验证码
    private fun sendCode(phone: String) {
        // Same request as the bind dialog's sendCode but with a different fixed second argument.
        // Failures without a message are silent.
        ChangePhoneRepository.sendCode(phone, "6c199021d6f62017bd933280bb0e9424")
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

    private fun checkCode(phone: String, code: String) {
        loadingDialog.show()
        ChangePhoneRepository.checkCode(phone, code).subscribe(object : BaseObserver<String>() {
            // An empty token only hides the loading dialog: no toast appears and this dialog stays
            // open.
            override fun onNext(token: String) {
                loadingDialog.dismiss()
                if (!TextUtils.isEmpty(token)) {
                    // The next dialog is built on this dialog's context and shown before this one
                    // is dismissed.
                    MemberChangePhoneBindDialog(context, token).show()
                    dismiss()
                }
            }

            // Failure keeps the dialog open. "校验失败" is shown when the error carries no message.
            override fun onError(e: Throwable) {
                if (!TextUtils.isEmpty(e.message)) {
                    ToastUtil.toastShort(e.message)
                } else {
                    ToastUtil.toastShort("校验失败")
                }
                loadingDialog.dismiss()
            }
        })
    }
}
