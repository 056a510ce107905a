/*
 * Asks for an SMS code to confirm a login for a fixed phone number; the tip text says the account
 * is already signed in on another phone. The number comes from the constructor, so there is no
 * phone field, and sending, resending and confirming all use it. initViews sends a code as soon as
 * the dialog opens.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.normal

import android.content.Context
import android.graphics.Paint
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.superdo.magina.autolayout.widget.AutoEditText
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 短信验证弹窗
 *
 */
open class SmsCheckDialog(context: Context, var phone: String) : BaseLoginDialog(context),
    View.OnClickListener {
    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_sms_check
    }

    override fun initViews() {
        loadingDialog.setTitle("请稍后")
        findViewById<AutoTextView>(R.id.tv_tipInfo).text =
            "该帐号已在其他手机设备上登录，\n为保障您的帐号安全，请完成短信验证。"
        val autoTextSendVefiry: AutoTextView = findViewById(R.id.tv_sendVerify)
        autoTextSendVefiry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // A code is sent every time the dialog initialises, before any button is wired.
        sendCode(phone)
        findViewById<AutoTextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_sendVerify).setOnClickListener(this)
    }

    override fun changeCodeText(isEnabled: Boolean, text: String) {
        val sendVerify: AutoTextView = findViewById(R.id.tv_sendVerify)
        sendVerify.isEnabled = isEnabled
        sendVerify.text = text
    }

    override fun onClick(v: View) {
        // Unlike the SMS login dialog, every button is throttled here, cancel included.
        if (CommonUtil.isFastDoubleClick()) return
        if (v == findViewById<AutoTextView>(R.id.tv_cancel)) {
            // Cancelling shows a failure toast before closing.
            ToastUtil.showToastShort("未完成验证，登录失败")
            dismiss()
        } else if (v == findViewById<AutoTextView>(R.id.tv_sendVerify)) {
            sendCode(phone)
        } else if (v == findViewById<AutoTextView>(R.id.tv_confirm)) {
            // The code text is passed as typed, with no trimming here.
            smsLogin(phone, findViewById<AutoEditText>(R.id.et_verify).editableText.toString())
        }
    }

}
