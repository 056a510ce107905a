/*
 * Runs an email-and-password login dialog: initViews fills the fields from enterInfo, enables the
 * login button only while both fields hold text, and builds the agreement tip with two tappable
 * links. onClick throttles fast repeat taps and routes each click to closing, logging in, password
 * recovery or hiding the keyboard. login checks the network, email format and password format in
 * that order, then sends the request; its callback drives the loading state and chooses the
 * success dialog, the registration hand-off, the captcha hand-off or an inline error. enterInfo is
 * the shared state: email, pwd and modifyPasswordDialogType are written before
 * ModifyPasswordDialog is shown and this dialog is dismissed.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LoginCallback
import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.account.babybusui.overseas.bean.EnterInfoBean
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.AgreementHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.AnalyticsHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.RequestHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.StringHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.UIHelper
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.KeyboardUtils
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView

class LoginDialog(context: Context, private val enterInfo: EnterInfoBean) :
    BaseRequestDialog(context), View.OnClickListener {

    companion object {
        /**
         * 设置中心
         */
        const val TYPE_SETTING_CENTER = 0

        /**
         * 其他
         */
        const val TYPE_OTHER = 1
    }

    override fun setContentViewResID() = R.layout.account_overseas_dialog_login

    override fun initViews() {
        // Sent every time the views are set up, before any field is filled.
        AnalyticsHelper.sendLoginDialogExploreEvent(enterInfo)
        findViewById<AutoRelativeLayout>(R.id.layoutRoot).setOnClickListener(this)
        findViewById<View>(R.id.vClose).setOnClickListener(this)
        val email = enterInfo.email
        // The email field is filled only when enterInfo carries a non-empty email, so a blank
        // value leaves the field untouched.
        if (email.isNullOrEmpty().not()) {
            findViewById<AccountEditTextView>(R.id.etEmail).text = email
        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<AutoRoundTextView>(R.id.tvLogin).isEnabled =
                    TextUtils.isEmpty(findViewById<AccountEditTextView>(R.id.etEmail).text)
                        .not() && TextUtils.isEmpty(
                        findViewById<AccountEditTextView>(R.id.etPassword).text
                    ).not()
            }
        }
        findViewById<AccountEditTextView>(R.id.etEmail).addTextChangedListener(textWatcher)
        findViewById<AccountEditTextView>(R.id.etPassword).addTextChangedListener(textWatcher)
        // Filled after the watchers are attached, and only when enterInfo.pwd is non-null.
        enterInfo.pwd?.let {
            findViewById<AccountEditTextView>(R.id.etPassword).text = it
        }
        findViewById<AutoRoundTextView>(R.id.tvLogin).setOnClickListener(this)
        // Set after the listeners and prefills; the watcher enables the button on a later edit
        // once both fields hold text.
        findViewById<AutoRoundTextView>(R.id.tvLogin).isEnabled = false
        findViewById<AutoTextView>(R.id.tvForgetPassword).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<AutoTextView>(R.id.tvForgetPassword).setOnClickListener(this)
        // The tip template is cut at each "%s", and the privacy link goes after piece 0 and the
        // terms link after piece 1. For "A %s and %s." the pieces are "A ", " and ", "." and the
        // result is "A " + privacy + " and " + terms + ".". With fewer placeholders fewer links
        // appear, and any extra pieces are appended with no link.
        val split =
            context.getString(R.string.account_overseas_login_tip).split("%s")
        SpannableStringBuilder().apply {
            val privacyPolicy = UIHelper.addLinkStr(
                context.getString(R.string.account_overseas_privacy_policy), Color.WHITE
            ) {
                AgreementHelper.showPrivacyPolicy(context)
                AnalyticsHelper.sendLoginDialogClickEvent(enterInfo,"隐私政策")
            }
            val termsOfService = UIHelper.addLinkStr(
                context.getString(R.string.account_overseas_terms_of_service),
                Color.WHITE
            ) {
                AgreementHelper.showUserAgreement(context)
                AnalyticsHelper.sendLoginDialogClickEvent(enterInfo,"服务协议")
            }
            for (i in split.indices) {
                append(split[i])
                when (i) {
                    0 -> append(privacyPolicy)
                    1 -> append(termsOfService)
                }
            }
            // Without LinkMovementMethod the link spans would show but not react to taps.
            findViewById<AutoTextView>(R.id.tvLoginTip).movementMethod =
                LinkMovementMethod.getInstance()
            findViewById<AutoTextView>(R.id.tvLoginTip).text = this
        }
    }

    override fun onClick(v: View?) {
        // A second tap that CommonUtil.isFastDoubleClick() reports as too fast is dropped, which
        // also keeps login from sending a second request.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        // v is compared against each looked-up view; any other click, such as on the root layout,
        // only hides the soft keyboard.
        when (v) {
            findViewById<View>(R.id.vClose) -> {
                AnalyticsHelper.sendLoginDialogClickEvent(enterInfo,"关闭")
                cancel()
            }
            findViewById<AutoRoundTextView>(R.id.tvLogin) -> {
                AnalyticsHelper.sendLoginDialogClickEvent(enterInfo,"登录")
                login()
            }
            findViewById<AutoTextView>(R.id.tvForgetPassword) -> {
                AnalyticsHelper.sendLoginDialogClickEvent(enterInfo,"找回密码")
                showForgetPasswordDialog()
            }
            else -> {
                KeyboardUtils.hideSoftInput(context, findViewById<AutoRelativeLayout>(R.id.layoutRoot))
            }
        }
    }

    /**
     * Reports failure through enterInfo.callFail("") before closing. The hand-offs to other
     * dialogs call dismiss() instead, so they do not pass through here.
     */
    override fun cancel() {
        enterInfo.callFail("")
        super.cancel()
    }

    /**
     * Each failed check shows its tip, logs a failure event and returns before any request is
     * made.
     */
    private fun login() {
        if (NetUtil.isNetActive().not()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            AnalyticsHelper.sendLoginResultEvent("登录失败", "无网络")
            return
        }
        val email = findViewById<AccountEditTextView>(R.id.etEmail).text
        if (StringHelper.matcherEmail(email).not()) {
            showErrorTip(R.string.account_overseas_error_email_format)
            AnalyticsHelper.sendLoginResultEvent("登录失败", "邮箱格式错误")
            return
        }
        val password = findViewById<AccountEditTextView>(R.id.etPassword).text
        if (CommonUtil.matcherNumberOrLetter(password).not()) {
            showErrorTip(R.string.account_overseas_error_password_format)
            AnalyticsHelper.sendLoginResultEvent("登录失败", "密码格式错误")
            return
        }
        // The null argument picks the String? overload, which hides the error text and shows the
        // spacer.
        showErrorTip(null)
        // The email is stored before the request so that the success, registration and captcha
        // dialogs all read it from enterInfo.
        enterInfo.email = email
        RequestHelper.login(email, password, null, object : LoginCallback() {
            override fun showLoadingDialog() {
                super.showLoadingDialog()
                showLoading()
            }

            override fun hideLoadingDialog() {
                super.hideLoadingDialog()
                hideLoading()
            }

            // Hides the loading state, replaces this dialog with the success dialog, then logs the
            // success event.
            override fun allDataUpdateSuccess(userBean: UserBean) {
                super.allDataUpdateSuccess(userBean)
                hideLoadingDialog()
                showLoginSuccessDialog()
                AnalyticsHelper.sendLoginResultEvent("登录成功", "登录成功")
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                hideLoadingDialog()
                // An "Email_Not_Registered" error hands off to registration instead of showing a
                // tip; the failure event is skipped here because showRegisterDialog logs its own
                // event.
                if (TextUtils.equals(error.errType, "Email_Not_Registered")) {
                    showRegisterDialog()
                } else {
                    AnalyticsHelper.sendLoginResultEvent("登录失败", error.errType)
                    showErrorTip(error.errMsg)
                }
            }

            // The typed password is carried in enterInfo.pwd so the captcha dialog can finish the
            // login without asking for it again.
            override fun needSmsCodeCheckLogin() {
                super.needSmsCodeCheckLogin()
                enterInfo.modifyPasswordDialogType = ModifyPasswordDialog.TYPE_CAPTCHA_LOGIN
                enterInfo.pwd = findViewById<AccountEditTextView>(R.id.etPassword).text
                ModifyPasswordDialog(context, enterInfo).show()
                dismiss()
            }
        })
    }

    private fun showLoginSuccessDialog() {
        LoginSuccessDialog(context, enterInfo).show()
        dismiss()
    }

    /**
     * Only the network is checked here; the email is passed on as typed, even when it is empty or
     * malformed.
     */
    private fun showForgetPasswordDialog() {
        if (NetUtil.isNetActive().not()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            return
        }
        val email = findViewById<AccountEditTextView>(R.id.etEmail).text
        enterInfo.email = email
        enterInfo.modifyPasswordDialogType = ModifyPasswordDialog.TYPE_FORGET_PASSWORD
        ModifyPasswordDialog(context, enterInfo).show()
        dismiss()
    }

    /**
     * The email and password are both copied so the registration dialog starts with what the user
     * entered.
     */
    private fun showRegisterDialog() {
        AnalyticsHelper.sendLoginResultEvent("进入注册", "进入注册")
        val email = findViewById<AccountEditTextView>(R.id.etEmail).text
        enterInfo.email = email
        enterInfo.pwd = findViewById<AccountEditTextView>(R.id.etPassword).text
        enterInfo.modifyPasswordDialogType = ModifyPasswordDialog.TYPE_REGISTER
        ModifyPasswordDialog(context, enterInfo).show()
        dismiss()
    }

    /**
     * The update is posted through HandlerUtil rather than applied inline, because the request
     * callbacks also call it. vErrorSpace and tvError are always toggled together, so only one of
     * them is visible at a time.
     */
    private fun showErrorTip(msg: String?) {
        HandlerUtil.post {
            if (msg.isNullOrEmpty()) {
                findViewById<View>(R.id.vErrorSpace).visibility = View.VISIBLE
                findViewById<AutoTextView>(R.id.tvError).visibility = View.GONE
            } else {
                findViewById<View>(R.id.vErrorSpace).visibility = View.GONE
                findViewById<AutoTextView>(R.id.tvError).visibility = View.VISIBLE
                findViewById<AutoTextView>(R.id.tvError).text = msg
            }
        }
    }

    /**
     * Used for string resource ids and always shows the error, since a resource id cannot mean
     * "clear".
     */
    private fun showErrorTip(id: Int) {
        HandlerUtil.post {
            findViewById<View>(R.id.vErrorSpace).visibility = View.GONE
            findViewById<AutoTextView>(R.id.tvError).visibility = View.VISIBLE
            findViewById<AutoTextView>(R.id.tvError).setText(id)
        }
    }

}
