/*
 * Collects a new phone number and a verification code, then submits both with the token given at
 * construction to bind the number to the account. A SendVerificationCodeTimer drives the send
 * label's enabled state and text. The timer starts when a code is requested, stops if that request
 * fails, and stops again on cancel or after a successful bind. A LoadingDialog covers only the
 * bind request and is dismissed whether the request succeeds or fails.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.normal

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.repository.ChangePhoneRepository
import com.ralbetec.jalnoren.account.jalnoren.utils.CheckUtils
import com.ralbetec.jalnoren.account.jalnoren.utils.SendVerificationCodeTimer
import com.ralbetec.jalnoren.account.core.base.BaseDialog
import com.jalnoren.net.observer.BaseObserver
import com.ralbetec.jalnoren.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.jalnoren.utils.ToastUtil
import kotlinx.android.synthetic.main.account_dialog_change_phone_bind.*

/**
 * 描述：(绑定新手机弹窗)
 */
class ChangePhoneBindDialog(context: Context, private val token: String) : BaseDialog(context),
    View.OnClickListener {
    // Each tick from the timer writes the send label's enabled flag and text. sendCode, the cancel
    // branch and the bind success path all share this one timer, starting or stopping it.
    var codeTimer =
        SendVerificationCodeTimer(object : SendVerificationCodeTimer.Callback {
            override fun changeCodeText(isEnabled: Boolean, text: String) {
                tv_sendVerify.isEnabled = isEnabled
                tv_sendVerify.text = text
            }
        })
    val loadingDialog = LoadingDialog(context).apply {
        setTitle("绑定中")
    }

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_change_phone_bind
    }

    override fun initViews() {
        // Assigning the flags replaces any existing paint flags with underline alone.
        tv_sendVerify.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_sendVerify.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Cancel is handled before the double-click guard, so a quick second tap can never block
        // closing the dialog.
        when (v) {
            tv_cancel -> {
                codeTimer.stop()
                dismiss()
                return
            }
        }
        // Confirm and send both pass through this guard. It drops a tap that CommonUtil judges too
        // close to the previous one.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        when (v) {
            tv_confirm -> {
                val phone = et_phone.text.toString()
                // The phone is checked before the code, and the first failed check ends handling,
                // so bindNewPhone runs only when both pass.
                if (!CheckUtils.checkPhone(phone)) {
                    return
                }
                val code = et_code.text.toString()
                if (!CheckUtils.checkVerifyCode(code)) {
                    return
                }
                bindNewPhone(phone, code)
            }
            tv_sendVerify -> {
                val phone = et_phone.text.toString()
                if (!CheckUtils.checkPhone(phone)) {
                    return
                }
                sendCode(phone)
            }
        }
    }

    private fun sendCode(phone: String) {
        // The timer starts before the request is sent, not when it succeeds, and onError stops it
        // again.
        codeTimer.start()
        ChangePhoneRepository.sendCode(phone, "50f4efa8e904fdf09b26ed8a9f4a847e")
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

    // Shows the loading dialog, sends the phone, code and token, and on success closes both
    // dialogs.
    private fun bindNewPhone(phone: String, code: String) {
        loadingDialog.show()
        ChangePhoneRepository.bindNewPhone(phone, code, token)
            .subscribe(object : BaseObserver<String>() {
                // Even a message-less success stops the timer and closes the dialog.
                override fun onNext(msg: String) {
                    loadingDialog.dismiss()
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.toastShort(msg)
                    }
                    codeTimer.stop()
                    dismiss()
                }

                // On error this dialog stays open with its inputs kept, so the user can retry. A
                // fixed text is shown when the error carries no message.
                override fun onError(e: Throwable) {
                    if (TextUtils.isEmpty(e.message)) {
                        ToastUtil.toastShort("绑定失败")
                    } else {
                        ToastUtil.toastShort(e.message)
                    }
                    loadingDialog.dismiss()
                }
            })
    }
}
