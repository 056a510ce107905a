/*
 * Verifies the account's current phone number as the first step of changing it. It shows the
 * stored number from AccountRepository, sends a code to it and checks the entered code. A
 * non-empty token from the check opens ChangePhoneBindDialog with that token, and this dialog then
 * stops its timer and closes. The cancel branch, double-click guard, timer and loading dialog
 * behave as in the bind dialog.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.normal

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.repository.AccountRepository
import com.ralbetec.jalnoren.account.jalnoren.repository.ChangePhoneRepository
import com.ralbetec.jalnoren.account.jalnoren.utils.CheckUtils
import com.ralbetec.jalnoren.account.jalnoren.utils.SendVerificationCodeTimer
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.jalnoren.utils.ToastUtil
import kotlinx.android.synthetic.main.account_dialog_change_phone_check.*

/**
 * 描述：(原手机号校验弹窗)
 */
class ChangePhoneCheckDialog(context: Context) : BaseDialog(context), View.OnClickListener {
    // This loading dialog is shown only while checkCode's request is pending.
    val loadingDialog = LoadingDialog(context).apply {
        setTitle("请稍后")
    }
    // The timer updates the send label and is stopped on cancel, when sending fails and when the
    // check succeeds.
    var codeTimer =
        SendVerificationCodeTimer(object : SendVerificationCodeTimer.Callback {
            override fun changeCodeText(isEnabled: Boolean, text: String) {
                tv_send_code.isEnabled = isEnabled
                tv_send_code.text = text
            }
        })

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_change_phone_check
    }

    override fun initViews() {
        val userInfo = AccountRepository.userInfo
        // With no stored user or phone the label is empty. Both requests read the phone back from
        // this label rather than from AccountRepository.
        val phone = userInfo?.phone ?: ""
        tv_phone.text = phone
        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_send_code.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            tv_cancel -> {
                codeTimer.stop()
                dismiss()
                return
            }
        }
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        when (v) {
            tv_confirm -> {
                // Confirm validates only the code. The phone is whatever the label shows.
                val phone = tv_phone.text.toString()
                val code = et_code.text.toString()
                if (!CheckUtils.checkVerifyCode(code)) {
                    return
                }
                checkCode(phone, code)
            }
            tv_send_code -> {
                // Sending does validate the displayed phone before starting the timer.
                val phone = tv_phone.text.toString()
                if (!CheckUtils.checkPhone(phone)) {
                    return
                }
                sendCode(phone)
            }
        }
    }

    private fun sendCode(phone: String) {
        codeTimer.start()
        // The second argument is a fixed string that differs from the one the bind dialog passes.
        ChangePhoneRepository.sendCode(phone, "6c199021d6f62017bd933280bb0e9424")
            .subscribe(object : BaseObserver<String>() {
                override fun onNext(msg: String) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.toastShort(msg)
                    }
                }

                override fun onError(e: Throwable) {
                    codeTimer.stop()
                    if (!TextUtils.isEmpty(e.message)) {
                        ToastUtil.toastShort(e.message)
                    }
                }
            })
    }

    private fun checkCode(phone: String, code: String) {
        loadingDialog.show()
        ChangePhoneRepository.checkCode(phone, code).subscribe(object : BaseObserver<String>() {
            // The result is treated as a token to hand to the bind step.
            override fun onNext(token: String) {
                loadingDialog.dismiss()
                // An empty token hides the loading dialog but shows no message, and this dialog
                // stays open.
                if (!TextUtils.isEmpty(token)) {
                    ChangePhoneBindDialog(context, token).show()
                    codeTimer.stop()
                    dismiss()
                }
            }

            // On failure the dialog stays open for another attempt, and a fixed text is shown when
            // the error carries no message.
            override fun onError(e: Throwable) {
                if (TextUtils.isEmpty(e.message)) {
                    ToastUtil.toastShort("校验失败")
                } else {
                    ToastUtil.toastShort(e.message)
                }
                loadingDialog.dismiss()
            }
        })
    }
}
