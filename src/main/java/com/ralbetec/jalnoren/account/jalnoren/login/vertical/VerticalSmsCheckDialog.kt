/*
 * Shows a dialog that asks the user to verify the given phone number and sends a code as soon as
 * its views are set up. Cancel shows a toast and closes the dialog. The send and confirm buttons
 * are guarded against rapid repeated taps and call the inherited sendCode and smsLogin with the
 * stored phone. changeCodeText overrides a BaseLoginDialog hook to set the send button's state.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.vertical

import android.content.Context
import android.view.View

import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.superdo.magina.autolayout.widget.AutoEditText
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * phone is a var that both click paths read at tap time, so assigning a new value changes the
 * number used by the next send or login.
 */
class VerticalSmsCheckDialog(context: Context, var phone: String) : BaseLoginDialog(context), View.OnClickListener {

    override fun setContentViewResID() = R.layout.account_dialog_vertical_sms_check

    override fun initViews() {
        loadingDialog.setTitle("请稍后")
        val tipInfoView = findViewById<AutoTextView>(R.id.tv_tipInfo)
        tipInfoView.text = "为了保障您的帐号安全，请完成以下验证："

        val phoneView = findViewById<AutoTextView>(R.id.tv_phone)
        phoneView.text = phone
        //一开始就发送验证码
        sendCode(phone)

        val cancelView = findViewById<AutoTextView>(R.id.tv_cancel)
        cancelView.setOnClickListener(this)
        val confirmView = findViewById<AutoTextView>(R.id.tv_confirm)
        confirmView.setOnClickListener(this)
        val sendVerifyView = findViewById<AutoTextView>(R.id.tv_sendVerify)
        sendVerifyView.setOnClickListener(this)
    }

    /**
     * Looks the send button up again on each call instead of keeping a reference, and sets its
     * enabled flag and label together.
     */
    override fun changeCodeText(isEnabled: Boolean, text: String) {
        val sendVerifyView = findViewById<AutoTextView>(R.id.tv_sendVerify)
        sendVerifyView.isEnabled = isEnabled
        sendVerifyView.text = text
    }

    override fun onClick(v: View) {
        // Cancel is checked before the double-click guard, so it closes the dialog even right
        // after another tap.
        if (v == findViewById<AutoTextView>(R.id.tv_cancel)) {
            ToastUtil.showToastShort("未完成验证，登录失败")
            dismiss()
            return
        }
        // Send and confirm taps that CommonUtil treats as too quick are dropped without feedback.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        if (v == findViewById<AutoTextView>(R.id.tv_sendVerify)) {
            sendCode(phone)
        } else if (v == findViewById<AutoTextView>(R.id.tv_confirm)) {
            val verifyEdit = findViewById<AutoEditText>(R.id.et_verify)
            // The typed code is passed on exactly as entered, so an empty field still reaches
            // smsLogin.
            val code = verifyEdit.editableText.toString()
            smsLogin(phone, code)
        }
    }
}
