/*
 * A compound input row that inflates a layout holding a text field, an icon, an eye toggle and a
 * send-code link, then sets itself up as plain, email, password or captcha input from the
 * inputType XML attribute read in initView. In password mode each eye tap swaps the field's input
 * type and puts back a character-limited key listener. In captcha mode the link checks the network
 * and the callback's email, then calls sendCode. Countdown state lives in SendCodeHelper: sendCode
 * starts it, failures stop it, and a captcha view releases it when detached. initCaptchaType must
 * run before sending so the mail type and callback are set, and the row background follows the
 * inner field's enabled and focus state.
 */
package com.ralbetec.jalnoren.account.babybusui.overseas.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View

import com.ralbetec.jalnoren.account.jalnoren.repository.callback.SmsCodeCallback
import com.ralbetec.jalnoren.account.babybusui.overseas.R
import com.ralbetec.jalnoren.account.babybusui.overseas.callback.SendCodeCallback
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.RequestHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.SendCodeHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.helper.StringHelper
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.KeyboardUtils
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.jalnoren.utils.NetUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import kotlinx.android.synthetic.main.account_overseas_edit_text.view.*

/**
 * 账号输入框（邮箱、密码、验证码）
 */
class AccountEditTextView : AutoRelativeLayout {

    // Mail type passed to RequestHelper.sendCode. It is set only by initCaptchaType and stays 0
    // until then.
    private var mailType: Int = 0

    //密码是否隐藏
    private var isHideInput: Boolean = false
    //输入类型（0-无类型 1-邮箱 2-密码 3-验证码）
    private var inputType: Int = 0
    // Supplies the email address and receives start and failure events. While it is null, every ?.
    // call is skipped, so tapping the send link does nothing.
    private var sendCodeCallback: SendCodeCallback? = null

    // These values match the integers of the inputType attribute read in initView. Any other value
    // matches no branch of the when and behaves like INPUT_TYPE_NONE.
    companion object {
        private const val INPUT_TYPE_NONE: Int = 0
        private const val INPUT_TYPE_EMAIL_ADDRESS: Int = 1
        private const val INPUT_TYPE_PASSWORD: Int = 2
        private const val INPUT_TYPE_CAPTCHA: Int = 3
    }


    // The one-argument constructor passes null attrs, so no icon, hint or input mode is applied
    // and the field stays plain.
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    // Reads and writes the inner field directly, so setting it also fires watchers added through
    // addTextChangedListener.
    var text: String
        get() = etInput.text.toString()
        set(text) {
            etInput.setText(text)
        }

    // Stores the values used later by sendCode and by the send link's click handler.
    fun initCaptchaType(mailType: Int, callback: SendCodeCallback) {
        this.mailType = mailType
        this.sendCodeCallback = callback
    }

    override fun setEnabled(enabled: Boolean) {
        // The enabled background follows the inner field's focus, as the focus listener does.
        if (enabled) {
            if (etInput.hasFocus()) {
                layoutRoot.setBackgroundResource(R.drawable.account_overseas_login_edit_bg_selector)
            } else {
                layoutRoot.setBackgroundResource(R.drawable.account_overseas_login_edit_bg_un_selector)
            }
        } else {
            layoutRoot.setBackgroundResource(R.drawable.account_overseas_login_edit_bg_disable)
        }
        // Focusability is switched together with enabled, so a disabled field cannot take focus.
        etInput.isFocusable = enabled
        etInput.isEnabled = enabled
    }

    // Reports the inner field's state rather than the layout's own, so it matches whatever
    // setEnabled last applied.
    override fun isEnabled(): Boolean {
        return etInput.isEnabled
    }

    // The running-countdown guard turns repeat calls into no-ops while a countdown is active. The
    // countdown starts before the network request, so the link text updates at once instead of
    // after the reply.
    fun sendCode(email: String) {
        if (SendCodeHelper.isRunning()) {
            return
        }
        SendCodeHelper.startCountdown(this::changeCodeText)
        // Listeners get onSendFail with a null message, then onStartSend, at the start of every
        // send.
        sendCodeCallback?.onSendFail(null)
        sendCodeCallback?.onStartSend()
        RequestHelper.sendCode(email, mailType, object : SmsCodeCallback() {
            override fun sendSmsCodeSuccess(info: String?) {
                super.sendSmsCodeSuccess(info)
                // Empty info counts as success and only shows a toast. Non-empty info is treated
                // as a server message: it goes to onSendFail and the countdown stops, so the link
                // can be used again.
                if (TextUtils.isEmpty(info)) {
                    ToastUtil.showToastLong(R.string.account_overseas_send_code_success)
                } else {
                    sendCodeCallback?.onSendFail(info)
                    SendCodeHelper.stopCountdown()
                }
            }

            // On a full error the message is forwarded and the countdown stops, the same as a
            // non-empty success info.
            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)
                sendCodeCallback?.onSendFail(error.errMsg)
                SendCodeHelper.stopCountdown()
            }
        })
    }


    fun addTextChangedListener(watcher: TextWatcher) {
        etInput.addTextChangedListener(watcher)
    }

    /**
     * 初始化View
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        // The layout must be inflated into this view before the synthetic view properties such as
        // etInput and vIcon are used below.
        View.inflate(context, R.layout.account_overseas_edit_text, this)

        if (null != attrs) {
            //获取自定义属性
            val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.AccountEditTextView,
                    0, 0)
            val icon = ta.getDrawable(R.styleable.AccountEditTextView_icon)
            if (null != icon) {
                setIcon(icon)
            }
            val hint = ta.getString(R.styleable.AccountEditTextView_hint)
            if (null != hint) {
                setHint(hint)
            }
            // If the attribute is missing, the value is 0 and no mode-specific setup runs.
            this.inputType = ta.getInt(R.styleable.AccountEditTextView_inputType, 0)
            when (inputType) {
                INPUT_TYPE_NONE -> {

                }
                INPUT_TYPE_EMAIL_ADDRESS -> {
                    setEmailType()
                }
                INPUT_TYPE_PASSWORD -> {
                    setPasswordType()
                }
                INPUT_TYPE_CAPTCHA -> {
                    setCaptchaType()
                }
            }
            ta.recycle()
        }

        // Runs for every mode, after the mode setup and also when attrs is null.
        etInput.setSingleLine()
        // The background shows focus only while the field is enabled, the same choice setEnabled
        // makes.
        etInput.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (view.isEnabled) {
                    if (hasFocus) {
                        layoutRoot.setBackgroundResource(R.drawable.account_overseas_login_edit_bg_selector)
                    } else {
                        layoutRoot.setBackgroundResource(R.drawable.account_overseas_login_edit_bg_un_selector)
                    }
                } else {
                    layoutRoot.setBackgroundResource(R.drawable.account_overseas_login_edit_bg_disable)
                }
            }
        }
    }

    /**
     * 设置图标
     */
    private fun setIcon(drawable: Drawable) {
        vIcon.visibility = View.VISIBLE
        vIcon.background = drawable
    }

    /**
     * 设置提示语
     */
    private fun setHint(text: String) {
        etInput.hint = text
    }

    private fun setEmailType() {

    }


    /**
     * 密码类型
     */
    private fun setPasswordType() {
        // Password input starts masked; the eye toggle flips this flag.
        isHideInput = true
        vEye.visibility = View.VISIBLE
        // Typed characters are limited to the characters of this resource string, and the
        // LengthFilter below caps the input at 16 characters.
        val limit = context.getString(R.string.account_overseas_password_limit).toCharArray()
        // getInputType reads isHideInput when called, so the listener reports the current masked
        // or visible type.
        val digitsKeyListener: DigitsKeyListener = object : DigitsKeyListener() {
            override fun getAcceptedChars(): CharArray {
                return limit
            }

            override fun getInputType(): Int {
                return getPasswordInputType(isHideInput)
            }
        }
        // Setting inputType on a TextView replaces its key listener, so the custom listener must
        // be set after it, here and in the eye click handler.
        etInput.post {
            etInput.inputType = getPasswordInputType(isHideInput)
            etInput.keyListener = digitsKeyListener
        }
        // This assignment replaces any existing filters instead of adding to them.
        etInput.filters = arrayOf(InputFilter.LengthFilter(16))
        vEye.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                isHideInput = !isHideInput

                if (isHideInput) {
                    vEye.setBackgroundResource(R.drawable.account_overseas_input_hide)
                } else {
                    vEye.setBackgroundResource(R.drawable.account_overseas_input_explore)
                }
                etInput.inputType = getPasswordInputType(isHideInput)
                etInput.keyListener = digitsKeyListener
                // Moves the cursor to the end after the type change, so typing continues after the
                // existing text.
                etInput.setSelection(etInput.text.length)

            }
        })
    }


    /**
     * 获取密码输入框类型
     */
    private fun getPasswordInputType(isHide: Boolean): Int {
        // When hidden, the result is TYPE_CLASS_TEXT with the password variation and the text is
        // masked; when shown, it uses the visible-password variation and the text stays readable.
        return if (isHide) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
    }


    /**
     * 验证码类型
     */
    private fun setCaptchaType() {
        // If SendCodeHelper already reports a running countdown, this view's link is subscribed to
        // its updates.
        if (SendCodeHelper.isRunning()) {
            SendCodeHelper.startCountdown(this::changeCodeText)
        }
        tvSendCode.visibility = View.VISIBLE
        // Assigning flags replaces any other paint flags with underline only.
        tvSendCode.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvSendCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Checks run in order: fast double click, then network, then email format. Each
                // failing check is reported through onSendFail and stops the send.
                if (CommonUtil.isFastDoubleClick()) {
                    return
                }
                KeyboardUtils.hideSoftInput(context, etInput)
                sendCodeCallback?.let {
                    val email = it.getEmailAddress()
                    if (!NetUtil.isNetActive()) {
                        it.onSendFail(BBHelper.getAppContext().getString(R.string.account_overseas_error_no_net))
                        return
                    }
                    if (!StringHelper.matcherEmail(email)) {
                        it.onSendFail(BBHelper.getAppContext().getString(R.string.account_overseas_error_email_format))
                        return
                    }
                    sendCode(it.getEmailAddress())
                }
            }

        })

        // Only the key listener is set here; the field's input type is left as it was.
        etInput.post {
            val limitStr = context.getString(R.string.account_overseas_password_limit);
            val limit = limitStr.toCharArray()
            val digitsKeyListener: DigitsKeyListener = object : DigitsKeyListener() {
                override fun getAcceptedChars(): CharArray {
                    return limit
                }

                override fun getInputType(): Int {
                    return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
            }
            etInput.keyListener = digitsKeyListener
        }
    }

    /**
     * 更新发送验证码按钮的状态和文字
     */
    private fun changeCodeText(isEnabled: Boolean, text: String) {
        tvSendCode.isEnabled = isEnabled
        tvSendCode.text = text
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only captcha-mode views release SendCodeHelper when detached.
        if (inputType == INPUT_TYPE_CAPTCHA) {
            SendCodeHelper.release()
        }
    }
}
