/*
 * Home-style SMS login dialog that fills BaseLoginSmsDialog's layout and view hooks and turns taps
 * into base actions: sending a code, logging in, cancelling or switching to password login.
 * initViews styles the fields and wires every clickable view, including the title, to the one
 * onClick. onClick then dispatches on which view was tapped.
 */
package com.ralbetec.jalnoren.account.babybusui.login.home

import android.content.Context
import android.graphics.Paint
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.JalnorenCoreHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.JalnorenLogin
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseLoginSmsDialog
import com.ralbetec.jalnoren.account.babybusui.widget.PrivacyPolicyLayout
import com.ralbetec.jalnoren.account.core.analysis.CommonAnalytics
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.autolayout.widget.AutoShadowTextView
import com.superdo.magina.autolayout.widget.AutoEditText
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 短信正式的登录框样式
 */
internal open class HomeLoginSmsDialog(context: Context) : BaseLoginSmsDialog(context),
    View.OnClickListener {
    override fun setContentViewResID(): Int =  R.layout.account_dialog_home_login_sms

    override fun initViews() {
        // Both input boxes get the shared focus-dependent outline, so their focus listeners belong
        // to setBorder.
        HomeLoginGroup.setBorder(findViewById<AutoEditText>(R.id.et_phone), findViewById<AutoLinearLayout>(
            R.id.ll_phone_et_bg))
        HomeLoginGroup.setBorder(findViewById<AutoEditText>(R.id.et_verify), findViewById<AutoRelativeLayout>(R.id.rl_verify_et_bg))

        findViewById<PrivacyPolicyLayout>(R.id.layPrivacyPolicy).initHomeStyle()

        findViewById<AutoTextView>(R.id.tv_sendverify).paint.apply {
            // Assigning flags replaces the paint's whole flag set with only the underline flag.
            flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        }
        findViewById<AutoShadowTextView>(R.id.tv_cancel).text="取消"
        findViewById<AutoShadowTextView>(R.id.tv_confirm).text="登录/注册"
        findViewById<PrivacyPolicyLayout>(R.id.layPrivacyPolicy).setPrivacyAgreementListener(
            View.OnClickListener {
                JalnorenCoreHelper.toPrivacyAgreementTitle(JalnorenLogin.activity)
            })
        findViewById<PrivacyPolicyLayout>(R.id.layPrivacyPolicy).setUserAgreementListener(
            View.OnClickListener {
                JalnorenCoreHelper.toUserAgreementTitle(JalnorenLogin.activity)
            })
        // The title's listener forwards the title view itself into onClick, so the title branch
        // there matches it and the fast-click guard applies to title taps too.
        findViewById<HomeTtitleLayout>(R.id.layoutTitle).initSmsLogin(View.OnClickListener {
            this@HomeLoginSmsDialog.onClick(findViewById<HomeTtitleLayout>(R.id.layoutTitle))
        })
        findViewById<AutoShadowTextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<AutoShadowTextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_sendverify).setOnClickListener(this)
    }

    /**
     * Hook through which the send-code control's enabled state and label are set together, for
     * example while a resend countdown runs.
     */
    override fun changeCodeText(isEnabled: Boolean, text: String) {
        findViewById<AutoTextView>(R.id.tv_sendverify).let {
            it.isEnabled = isEnabled
            it.text = text
        }
    }

    /**
     * Taps caught by CommonUtil.isFastDoubleClick are dropped entirely. Views are matched by
     * looking each one up again and comparing it with v, and a view matching no branch does
     * nothing.
     */
    override fun onClick(v: View) {
        //防止快速点击
        if (CommonUtil.isFastDoubleClick()){
            return
        }
        when (v) {
            findViewById<AutoShadowTextView>(R.id.tv_cancel) -> {
                loginCancel()
            }
            findViewById<AutoTextView>(R.id.tv_sendverify) -> {
                // Passes the phone field's raw text, untrimmed, to the base sendCode.
                sendCode(findViewById<AutoEditText>(R.id.et_phone).editableText.toString())
            }
            findViewById<AutoShadowTextView>(R.id.tv_confirm) -> {
                // The analytics event fires before the agreement check, so it records taps even
                // when login does not go ahead.
                CommonAnalytics.sendLoginButtonClick("验证码登陆")
                // If the privacy agreement is not accepted, the tap ends here without a login
                // attempt. Otherwise the raw phone and code texts go to smsLogin.
                if (findViewById<PrivacyPolicyLayout>(R.id.layPrivacyPolicy).isAgreed()) {
                    smsLogin(findViewById<AutoEditText>(R.id.et_phone).editableText.toString(),findViewById<AutoEditText>(R.id.et_verify).editableText.toString())
                }
            }
            findViewById<HomeTtitleLayout>(R.id.layoutTitle) -> {
                showLogin()
            }
        }
    }


}
