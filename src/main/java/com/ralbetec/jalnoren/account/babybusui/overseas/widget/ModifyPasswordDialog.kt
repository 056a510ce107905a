/*
 * Runs four email-based account flows from one dialog layout: registration, forgotten password,
 * password change and login by emailed code. The flow is chosen by
 * enterInfo.modifyPasswordDialogType, which decides which fields show and which request confirm
 * starts. initViews fills the email and password fields from enterInfo or the signed-in user, and
 * wires one text watcher so the confirm button is enabled only while every visible field has text.
 * Register and reset run checkData first and then call RequestHelper; a successful reset goes
 * straight into login with the new password. Login success either opens LoginSuccessDialog or
 * reports through enterInfo, and errors go to tvError through showErrorTip, which posts each
 * change via HandlerUtil.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRegisterCallBack
import com.ralbetec.jalnoren.account.jalnoren.business.AccountBusiness
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LoginCallback
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.ModifyCallback
import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.account.babybusui.overseas.bean.EnterInfoBean
import com.ralbetec.jalnoren.account.babybusui.overseas.callback.SendCodeCallback
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.AnalyticsHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.RequestHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.StringHelper
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.KeyboardUtils
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 修改密码
 * 1.忘记密码 输入：邮箱 + 验证码 + 密码 + 再次输入密码
 * 2.修改密码 输入：验证码 + 密码 + 再次输入密码
 * 3.验证码登陆 输入：邮箱 + 验证码
 */
class ModifyPasswordDialog(context: Context, private val enterInfo: EnterInfoBean) :
    BaseRequestDialog(context), View.OnClickListener {

    /**
     * These values are compared against enterInfo.modifyPasswordDialogType in initViews, onClick,
     * login and getEmailCaptchaType. A type outside 0..3 gets no top tip, no confirm action and
     * captcha type 0.
     */
    companion object {
        const val TYPE_REGISTER = 0

        /**
         * 忘记密码
         */
        const val TYPE_FORGET_PASSWORD = 1

        /**
         * 修改密码
         */
        const val TYPE_MODIFY_PASSWORD = 2

        /**
         * 验证码登录
         */
        const val TYPE_CAPTCHA_LOGIN = 3
    }

    override fun setContentViewResID(): Int =
        R.layout.account_overseas_dialog_modify_password

    /**
     * Order matters here: the code field's sender is set up and the email is filled before the
     * captcha-login branch reads etEmail back and calls sendCode.
     */
    override fun initViews() {
        AnalyticsHelper.sendModifyDialogExploreEvent(enterInfo)
        findViewById<AutoRelativeLayout>(R.id.layoutRoot).setOnClickListener(this)
        findViewById<View>(R.id.vClose).setOnClickListener(this)
        // One watcher instance is shared by all four edit fields, so an edit in any of them
        // re-runs checkConfirmBtnStatus across every visible field.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkConfirmBtnStatus()
            }
        }

        // getEmailAddress reads etEmail each time it is called, so it returns whatever the user
        // has typed by then rather than the value present during setup.
        findViewById<AccountEditTextView>(R.id.etCode).initCaptchaType(
            getEmailCaptchaType(enterInfo.modifyPasswordDialogType),
            object : SendCodeCallback {
                override fun getEmailAddress(): String =
                    findViewById<AccountEditTextView>(R.id.etEmail).text

                override fun onStartSend() {
                    AnalyticsHelper.sendCodeEvent(enterInfo)
                }

                override fun onSendFail(errMsg: String?) {
                    showErrorTip(errMsg)
                }
            }
        )
        findViewById<AccountEditTextView>(R.id.etCode).addTextChangedListener(textWatcher)

        var email = enterInfo.email
        if (email.isNullOrEmpty()) {
            email = BBAccountCenter.getDefault().userBean?.email
            if (email.isNullOrEmpty()) {
                email = null
            }
        }
        // The field is filled before the watcher is attached below, so this fill does not run
        // checkConfirmBtnStatus.
        if (!email.isNullOrEmpty()) {
            findViewById<AccountEditTextView>(R.id.etEmail).text = email
        }
        findViewById<AccountEditTextView>(R.id.etEmail).addTextChangedListener(textWatcher)
        var pwd = enterInfo.pwd
        if (!pwd.isNullOrEmpty()) {
            findViewById<AccountEditTextView>(R.id.etPassword1).text = pwd
        }
        findViewById<AccountEditTextView>(R.id.etPassword1).addTextChangedListener(textWatcher)
        findViewById<AccountEditTextView>(R.id.etPassword2).addTextChangedListener(textWatcher)
        findViewById<AutoTextView>(R.id.tvBack).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tvConfirm).setOnClickListener(this)
        // Register and forget password leave email editable, and modify password locks it to the
        // prefilled address. Captcha login hides both password fields, which removes them from
        // checkConfirmBtnStatus because that check ignores fields that are not VISIBLE. It also
        // sends a code at once to the filled email.
        when (enterInfo.modifyPasswordDialogType) {
            TYPE_REGISTER -> {
                findViewById<AutoTextView>(R.id.tvTopTip)
                    .setText(R.string.account_overseas_register_top_tip)
            }
            TYPE_FORGET_PASSWORD -> {
                findViewById<AutoTextView>(R.id.tvTopTip)
                    .setText(R.string.account_overseas_modify_password_top_tip)
            }
            TYPE_MODIFY_PASSWORD -> {
                findViewById<AccountEditTextView>(R.id.etEmail).isEnabled = false
                findViewById<AutoTextView>(R.id.tvTopTip)
                    .setText(R.string.account_overseas_modify_password_top_tip)
            }
            TYPE_CAPTCHA_LOGIN -> {
                findViewById<AccountEditTextView>(R.id.etPassword1).visibility = View.GONE
                findViewById<AccountEditTextView>(R.id.etPassword2).visibility = View.GONE
                findViewById<AccountEditTextView>(R.id.etEmail).isEnabled = false
                findViewById<AutoTextView>(R.id.tvTopTip)
                    .setText(R.string.account_overseas_captcha_login_tip)
                findViewById<AccountEditTextView>(R.id.etCode).sendCode(
                    findViewById<AccountEditTextView>(R.id.etEmail).text
                )
            }
        }
    }


    /**
     * When CommonUtil.isFastDoubleClick returns true the tap is dropped entirely. Views are
     * matched by identity against findViewById results; taps on layoutRoot or any other registered
     * view fall to else and hide the keyboard.
     */
    override fun onClick(v: View?) {
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        when (v) {
            // back may open LoginDialog first; this dialog is then closed with dismiss, so the
            // cancel override below does not run.
            findViewById<AutoTextView>(R.id.tvBack) -> {
                back()
                dismiss()
            }
            findViewById<View>(R.id.vClose) -> {
                AnalyticsHelper.sendModifyDialogClickEvent(enterInfo, "关闭")
                cancel()
            }
            findViewById<AutoTextView>(R.id.tvConfirm) -> {
                AnalyticsHelper.sendModifyDialogClickEvent(enterInfo, "提交")
                when (enterInfo.modifyPasswordDialogType) {
                    TYPE_REGISTER -> {
                        register()
                    }
                    TYPE_FORGET_PASSWORD, TYPE_MODIFY_PASSWORD -> {
                        resetPassword()
                    }
                    TYPE_CAPTCHA_LOGIN -> {
                        captchaLogin()
                    }
                }
            }
            else -> {
                KeyboardUtils.hideSoftInput(context, findViewById<AutoRelativeLayout>(R.id.layoutRoot))
            }
        }
    }

    /**
     * Close, and any other path that cancels the dialog, reports failure to enterInfo with an
     * empty message. Success paths and back use dismiss, which on Android does not pass through
     * cancel, so they do not report this failure.
     */
    override fun cancel() {
        super.cancel()
        enterInfo.callFail("")
    }

    /**
     * For modify password, back only closes the dialog. Every other type returns to LoginDialog
     * carrying whatever email is currently in the field.
     */
    private fun back() {
        AnalyticsHelper.sendModifyDialogClickEvent(enterInfo, "返回")
        if (enterInfo.modifyPasswordDialogType != TYPE_MODIFY_PASSWORD) {
            enterInfo.email = findViewById<AccountEditTextView>(R.id.etEmail).text
            LoginDialog(context, enterInfo).show()
        }
    }

    /**
     * The code value is not checked by checkData; the confirm button's enable rule is what
     * requires the code field to be non-empty while it is visible.
     */
    private fun register() {
        val email = findViewById<AccountEditTextView>(R.id.etEmail).text
        val password = findViewById<AccountEditTextView>(R.id.etPassword1).text
        val rePassword = findViewById<AccountEditTextView>(R.id.etPassword2).text
        val code = findViewById<AccountEditTextView>(R.id.etCode).text
        if (!checkData(email, password, rePassword)) {
            return
        }
        // Clears any earlier error before the request: a null message shows vErrorSpace and hides
        // tvError. The cast selects the String overload over the Int one.
        showErrorTip(null as String?)
        // The submitted address is stored in enterInfo before the request, so it is kept even if
        // registration fails.
        enterInfo.email = email
        RequestHelper.register(email, password, code, object : IRegisterCallBack {
            // On success the login state change is announced first, then the success dialog opens,
            // this dialog closes and analytics records the success.
            override fun registerSuccess() {
                hideLoading()
                AccountBusiness.loginStateChange()
                showLoginSuccessDialog()
                dismiss()
                AnalyticsHelper.sendModifyResultEvent(enterInfo = enterInfo, isSuccess = true)
            }

            // On failure the dialog stays open with the server message, and error.errType is
            // recorded as the failure reason.
            override fun fullErrorInfo(error: ErrorEntity) {
                hideLoading()
                showErrorTip(error.errMsg)
                AnalyticsHelper.sendModifyResultEvent(
                    enterInfo = enterInfo,
                    isSuccess = false,
                    fail = error.errType
                )
            }

            override fun showLoadingDialog() {
                showLoading()
            }

            override fun hideLoadingDialog() {
                hideLoading()
            }

            // The remaining callback methods are required by IRegisterCallBack and do nothing
            // here.
            override fun onAfter() {

            }

            override fun needSmsCodeCheckLogin() {

            }

            override fun showToast(msg: String?) {

            }

            override fun fail(error: ErrorEntity?) {

            }

            override fun getActivitySuccess() {

            }

            override fun getActivityFail() {

            }

            override fun hideActivityEnter() {

            }

            override fun reLogin() {

            }
        })

    }

    private fun resetPassword() {
        val email = findViewById<AccountEditTextView>(R.id.etEmail).text
        val password = findViewById<AccountEditTextView>(R.id.etPassword1).text
        val rePassword = findViewById<AccountEditTextView>(R.id.etPassword2).text
        val code = findViewById<AccountEditTextView>(R.id.etCode).text
        if (!checkData(email, password, rePassword)) {
            return
        }
        showErrorTip(null as String?)
        // This request serves both the forget-password and modify-password types. Success does not
        // close the dialog; it logs in with the same email and the new password, and the dialog
        // stays open until that login reports back.
        RequestHelper.resetPassword(email, password, code, object : ModifyCallback() {
            override fun modifySuccess() {
                super.modifySuccess()
                hideLoading()
                // After this login, forget password ends on LoginSuccessDialog and modify password
                // ends with enterInfo.callSuccess; see allDataUpdateSuccess below.
                login(email, password, null)
                AnalyticsHelper.sendModifyResultEvent(enterInfo = enterInfo, isSuccess = true)
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                hideLoading()
                showErrorTip(error.errMsg)
                AnalyticsHelper.sendModifyResultEvent(
                    enterInfo = enterInfo,
                    isSuccess = false,
                    fail = error.errType
                )
            }

            override fun showLoadingDialog() {
                showLoading()
            }

            override fun hideLoadingDialog() {
                hideLoading()
            }

            // The rest of these overrides are empty, so these callback events have no effect in
            // this dialog.
            override fun onAfter() {

            }

            override fun needSmsCodeCheckLogin() {

            }

            override fun fail(error: ErrorEntity) {

            }

            override fun reLogin() {

            }
        })
    }

    /**
     * Captcha login skips checkData, so no network, email-format or password check runs. It passes
     * the email from the locked field with a null password.
     */
    private fun captchaLogin() {
        val email = findViewById<AccountEditTextView>(R.id.etEmail).text
        val code = findViewById<AccountEditTextView>(R.id.etCode).text
        login(email, null, code)
    }

    /**
     * The callers pass one credential each: reset passes the password with a null code, and
     * captcha login passes the code with a null password.
     */
    private fun login(email: String, password: String?, code: String?) {
        RequestHelper.login(email, password, code, object : LoginCallback() {
            override fun showLoadingDialog() {
                super.showLoadingDialog()
                showLoading()
            }

            override fun hideLoadingDialog() {
                super.hideLoadingDialog()
                hideLoading()
            }

            // The hideLoadingDialog call below goes to this callback's own override, which runs
            // the base version and then hides this dialog's loading view.
            override fun allDataUpdateSuccess(userBean: UserBean) {
                super.allDataUpdateSuccess(userBean)
                AnalyticsHelper.sendLoginResultEvent(enterInfo)
                hideLoadingDialog()
                // Forget password and captcha login end on LoginSuccessDialog. Any other type,
                // such as modify password after a reset, calls enterInfo.callSuccess instead. In
                // every case this dialog is then dismissed.
                if (enterInfo.modifyPasswordDialogType == TYPE_FORGET_PASSWORD
                    || enterInfo.modifyPasswordDialogType == TYPE_CAPTCHA_LOGIN
                ) {
                    showLoginSuccessDialog()
                } else {
                    enterInfo.callSuccess()
                }
                dismiss()
            }

            // On login failure the dialog stays open and shows the message. Unlike the reset path,
            // no result analytics event is sent here.
            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                hideLoadingDialog()
                showErrorTip(error.errMsg)
            }
        })
    }

    /**
     * 1.检验网络状态
     * 2.检验邮箱格式
     * 3.检验密码格式
     * 4.校验两次输入密码一致
     */
    private fun checkData(email: String, password: String, rePassword: String): Boolean {
        // Checks run in a fixed order: network, email format, password rule, then matching
        // passwords. The first failure shows its message, records analytics and returns false. For
        // example, a malformed email entered with no network reports only the network error.
        if (!NetUtil.isNetActive()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            AnalyticsHelper.sendModifyResultEvent(
                enterInfo = enterInfo,
                isSuccess = false,
                fail = "无网络"
            )
            return false
        }
        if (!StringHelper.matcherEmail(email)) {
            showErrorTip(R.string.account_overseas_error_email_format)
            AnalyticsHelper.sendModifyResultEvent(
                enterInfo = enterInfo,
                isSuccess = false,
                fail = "邮箱格式错误"
            )
            return false
        }
        // The password must pass CommonUtil.matcherNumberOrLetter; the confirm password is
        // compared only after this check passes.
        if (!CommonUtil.matcherNumberOrLetter(password)) {
            showErrorTip(R.string.account_overseas_error_password_format)
            AnalyticsHelper.sendModifyResultEvent(
                enterInfo = enterInfo,
                isSuccess = false,
                fail = "密码格式错误"
            )
            return false
        }
        // TextUtils.equals compares content, and two null values count as equal.
        if (!TextUtils.equals(password, rePassword)) {
            showErrorTip(R.string.account_overseas_error_password_check)
            AnalyticsHelper.sendModifyResultEvent(
                enterInfo = enterInfo,
                isSuccess = false,
                fail = "再次输入密码不一致"
            )
            return false
        }
        return true
    }

    /**
     * A null or empty message shows the spacer and hides tvError; any other text hides the spacer
     * and shows tvError with that text. Either way exactly one of the two views is visible.
     */
    private fun showErrorTip(msg: String?) {
        HandlerUtil.post(Runnable {
            if (msg.isNullOrEmpty()) {
                findViewById<View>(R.id.vErrorSpace).visibility = View.VISIBLE;
                findViewById<AutoTextView>(R.id.tvError).visibility = View.GONE;
            } else {
                findViewById<View>(R.id.vErrorSpace).visibility = View.GONE;
                findViewById<AutoTextView>(R.id.tvError).visibility = View.VISIBLE;
                findViewById<AutoTextView>(R.id.tvError).text = msg
            }

        })
    }

    /**
     * The resource-id overload always shows the error. checkData uses it with its string
     * resources.
     */
    private fun showErrorTip(id: Int) {
        HandlerUtil.post(Runnable {
            findViewById<View>(R.id.vErrorSpace).visibility = View.GONE;
            findViewById<AutoTextView>(R.id.tvError).visibility = View.VISIBLE;
            findViewById<AutoTextView>(R.id.tvError).setText(id)
        })
    }

    /**
     * 检验确认按钮是否可用
     */
    private fun checkConfirmBtnStatus() {
        // Each field counts only while VISIBLE, and the first empty visible field disables confirm
        // and returns. In captcha login the hidden password fields are skipped, so email and code
        // alone decide.
        if (findViewById<AccountEditTextView>(R.id.etEmail).visibility == View.VISIBLE
            && TextUtils.isEmpty(findViewById<AccountEditTextView>(R.id.etEmail).text)
        ) {
            findViewById<AutoTextView>(R.id.tvConfirm).isEnabled = false
            return
        }
        if (findViewById<AccountEditTextView>(R.id.etCode).visibility == View.VISIBLE
            && TextUtils.isEmpty(findViewById<AccountEditTextView>(R.id.etCode).text)
        ) {
            findViewById<AutoTextView>(R.id.tvConfirm).isEnabled = false
            return
        }
        if (findViewById<AccountEditTextView>(R.id.etPassword1).visibility == View.VISIBLE
            && TextUtils.isEmpty(findViewById<AccountEditTextView>(R.id.etPassword1).text)
        ) {
            findViewById<AutoTextView>(R.id.tvConfirm).isEnabled = false
            return
        }
        if (findViewById<AccountEditTextView>(R.id.etPassword2).visibility == View.VISIBLE
            && TextUtils.isEmpty(findViewById<AccountEditTextView>(R.id.etPassword2).text)
        ) {
            findViewById<AutoTextView>(R.id.tvConfirm).isEnabled = false
            return
        }
        findViewById<AutoTextView>(R.id.tvConfirm).isEnabled = true
    }

    /**
     * Copies the current email into enterInfo so LoginSuccessDialog receives the address on
     * screen.
     */
    private fun showLoginSuccessDialog() {
        enterInfo.email = findViewById<AccountEditTextView>(R.id.etEmail).text
        LoginSuccessDialog(context, enterInfo).show()
    }

    /**
     * 将弹窗类型映射为邮箱验证码类型
     */
    private fun getEmailCaptchaType(type: Int): Int {
        // Register maps to 4, and modify password and forget password both map to 1. Captcha login
        // and any unknown type map to 0. The result is passed to initCaptchaType on the code
        // field.
        return when (type) {
            TYPE_REGISTER -> 4
            TYPE_MODIFY_PASSWORD,
            TYPE_FORGET_PASSWORD -> 1
            else -> 0
        }
    }
}
