/*
 * Member SMS-code login dialog. It supplies its layout, wires the agreement links and four
 * buttons, and turns each click into a call on the base class (sendCode, smsLogin, loginCancel,
 * showLogin), which does the actual work. The base class calls back changeCodeText to update the
 * send-code label's enabled state and text. Views are looked up by ID on each use rather than
 * cached, so onClick matches the clicked view against fresh lookups.
 */
package com.ralbetec.jalnoren.account.babybusui.login.member

import android.content.Context
import android.graphics.Paint
import android.view.View

import com.ralbetec.jalnoren.account.jalnoren.JalnorenCoreHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.JalnorenLogin
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseLoginSmsDialog
import com.ralbetec.jalnoren.account.jalnoren.widget.ClearEditText
import com.ralbetec.jalnoren.account.babybusui.widget.PrivacyPolicyLayout
import com.ralbetec.jalnoren.account.core.analysis.CommonAnalytics
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 会员登陆 手机验证登陆
 */
class MemberLoginSmsDialog(context: Context) : BaseLoginSmsDialog(context), View.OnClickListener {

    override fun setContentViewResID(): Int = R.layout.account_ui_dialog_member_login_sms

    override fun initViews() {
        findViewById<PrivacyPolicyLayout>(R.id.layPrivacyPolicy).initMemberStyle()
        val tvSms: AutoTextView = findViewById(R.id.tv_sendverify)
        // Underlines the send-code label.
        tvSms.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<PrivacyPolicyLayout>(R.id.layPrivacyPolicy).setPrivacyAgreementListener {
            // JalnorenLogin.activity is read when the link is tapped, not when the dialog is
            // built.
            JalnorenCoreHelper.toPrivacyAgreementTitle(JalnorenLogin.activity)
        }
        findViewById<PrivacyPolicyLayout>(R.id.layPrivacyPolicy).setUserAgreementListener {
            JalnorenCoreHelper.toUserAgreementTitle(JalnorenLogin.activity)
        }
        findViewById<AutoTextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_pwd_login).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_sendverify).setOnClickListener(this)
    }

    override fun changeCodeText(isEnabled: Boolean, text: String) {
        val tvSms: AutoTextView = findViewById(R.id.tv_sendverify)
        tvSms.isEnabled = isEnabled
        tvSms.text = text
    }

    override fun onClick(v: View) {
        // The double-click guard covers all four buttons, cancel included, and a rejected tap is
        // dropped with no feedback.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        when (v) {
            findViewById<AutoTextView>(R.id.tv_cancel) -> {
                loginCancel()
            }
            findViewById<AutoTextView>(R.id.tv_sendverify) -> {
                // The phone number is passed exactly as typed, and any checking is left to
                // sendCode.
                sendCode(findViewById<ClearEditText>(R.id.et_phone).editableText.toString())
            }
            findViewById<AutoTextView>(R.id.tv_confirm) -> {
                // The click is logged before the agreement check, so it is counted even when the
                // login stops there.
                CommonAnalytics.sendLoginButtonClick("验证码登陆")
                // Without agreement the tap ends here, and this code shows no message.
                if (!findViewById<PrivacyPolicyLayout>(R.id.layPrivacyPolicy).isAgreed) {
                    return
                }
                smsLogin(
                    findViewById<ClearEditText>(R.id.et_phone).editableText.toString(),
                    findViewById<ClearEditText>(R.id.et_verify).editableText.toString(),
                )
            }
            findViewById<AutoTextView>(R.id.tv_pwd_login) -> {
                showLogin()
            }
        }
    }

}
