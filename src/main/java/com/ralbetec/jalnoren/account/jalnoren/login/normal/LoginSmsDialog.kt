/*
 * Shows a login dialog that takes a phone number and an SMS code, and blocks code login and
 * third-party login until the agreement checkbox is ticked. initViews wires the clickable views to
 * onClick, which finds the tapped view by comparing it with looked-up views. Sending a code and
 * logging in go through the base class's sendCode and smsLogin, and changeCodeText updates the
 * send-code label. isAgreed is shared by the checkbox, the confirm button and the third-party
 * listener; while it is false, the other two call breath() on the guide logic instead of going on.
 * The guide logic is created in initViews, initialised 100 ms after onStart and destroyed in
 * onStop.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.normal

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.ralbetec.jalnoren.account.jalnoren.JalnorenAccountHelper
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.jalnoren.widget.ThirdLoginView
import com.ralbetec.jalnoren.account.core.manager.HuaweiLoginManager
import com.ralbetec.jalnoren.account.core.manager.XiaomiLoginManager
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.weiget.PrivateGuidePopLogic
import com.superdo.magina.autolayout.widget.AutoEditText
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 验证码登录弹窗
 *
 */
class LoginSmsDialog(context: Context) : BaseLoginDialog(context), View.OnClickListener {
    //隐私协议弹窗逻辑
    var mPrivateGuidePopLogic: PrivateGuidePopLogic? = null
    //是否同意协议
    var isAgreed = false

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_login_sms
    }

    override fun initViews() {
        loadingDialog.setTitle("登录中")
        // The activity passed here is null when loginGroup or its login is null.
        mPrivateGuidePopLogic =
            PrivateGuidePopLogic(loginGroup?.login?.activity, findViewById(R.id.img_agreed), 1)
        val autoTextSendVefiry: AutoTextView = findViewById(R.id.tv_sendVerify)
        // Assigning flags replaces the paint's existing flags, so only the underline flag is set
        // afterwards.
        autoTextSendVefiry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        val autoTextLeftBtm: AutoTextView = findViewById(R.id.tv_btm_left)
        autoTextLeftBtm.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        val autoTextPrivacy: AutoTextView = findViewById(R.id.tv_privacy_agreement)
        autoTextPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        val autoTextUser: AutoTextView = findViewById(R.id.tv_user_agreement)
        autoTextUser.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // A null loginGroup or login counts as false, so the title stays hidden.
        if (loginGroup?.login?.isMiniprogram == true) {
            findViewById<AutoTextView>(R.id.tv_title).visibility = View.VISIBLE
        }
        findViewById<AutoTextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_agreed).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_btm_left).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_sendVerify).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_user_agreement).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tv_privacy_agreement).setOnClickListener(this)
        initThirdLogin()
    }

    /**
     * 初始化第三方登录
     */
    private fun initThirdLogin() {
        //是否显示第三方登录入口
        if (HuaweiLoginManager.isAvailable()) {
            // Huawei is checked first, so the Xiaomi entry appears only when Huawei is
            // unavailable; if neither is available, no entry is shown.
            findViewById<ThirdLoginView>(R.id.v_third_login).showHuaweiLogin()
        } else if (XiaomiLoginManager.isAvailable()) {
            findViewById<ThirdLoginView>(R.id.v_third_login).showXiaoMiLogin()
        }
        // The listener is attached whichever entry is shown.
        findViewById<ThirdLoginView>(R.id.v_third_login).setThirdAccountClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The throttle runs before the agreement check, so a quick second tap is dropped
                // without prompting.
                if (CommonUtil.isFastDoubleClick()) return
                //未同意协议
                if (!isAgreed) {
                    mPrivateGuidePopLogic?.breath()
                    return
                }
                thirdLogin()
            }
        })
    }

    /**
     * Enabling and text are set together so the label's state and wording change in one call.
     */
    override fun changeCodeText(isEnabled: Boolean, text: String) {
        val sendVerify: AutoTextView = findViewById(R.id.tv_sendVerify)
        sendVerify.isEnabled = isEnabled
        sendVerify.text = text
    }

    /**
     * Cancel and the checkbox are tested before the fast-double-click filter, so they are never
     * throttled; every branch after it is. Sending a code does not require agreement, but
     * confirming does.
     */
    override fun onClick(v: View) {
        //取消
        if (v == findViewById<AutoTextView>(R.id.tv_cancel)) {
            dismiss()
            //同意协议
        } else if (v == findViewById<ImageView>(R.id.img_agreed)) {
            clickAgreed(!isAgreed)
        } else if (CommonUtil.isFastDoubleClick()) {
            return
        } else if (v == findViewById<AutoTextView>(R.id.tv_sendVerify)) {
            // The phone text is passed as typed, with no trimming here.
            sendCode(findViewById<AutoEditText>(R.id.et_phone).editableText.toString())
        } else if (v == findViewById<AutoTextView>(R.id.tv_confirm)) {
            //未同意协议
            if (!isAgreed) {
                mPrivateGuidePopLogic?.breath()
                return
            }
            smsLogin(
                findViewById<AutoEditText>(R.id.et_phone).editableText.toString(),
                findViewById<AutoEditText>(R.id.et_verify).editableText.toString()
            )
        } else if (v == findViewById<AutoTextView>(R.id.tv_btm_left)) {
            showLogin()
        } else if (v == findViewById<AutoTextView>(R.id.tv_privacy_agreement)) {// 隐私协议
            // A null activity is passed through when loginGroup or its login is null.
            JalnorenAccountHelper.toPrivacyAgreementTitle(loginGroup?.login?.activity)
        } else if (v == findViewById<AutoTextView>(R.id.tv_user_agreement)) {// 用户服务协议
            JalnorenAccountHelper.toUserAgreementTitle(loginGroup?.login?.activity)
        }
    }

    /**
     * 同意协议
     */
    private fun clickAgreed(bool: Boolean) {
        // Calling this with the current value only re-applies the icon and the guide state, which
        // onStart relies on.
        isAgreed = bool
        if (isAgreed) {
            findViewById<ImageView>(R.id.img_agreed).setBackgroundResource(R.mipmap.account_icon_privacy_agreement_selected)
            mPrivateGuidePopLogic?.hide()
        } else {
            findViewById<ImageView>(R.id.img_agreed).setBackgroundResource(R.mipmap.account_icon_privacy_agreement)
            mPrivateGuidePopLogic?.show()
        }
    }

    override fun onStart() {
        super.onStart()
        // 弹窗显示后再初始化协议提示
        Handler().postDelayed({
            mPrivateGuidePopLogic?.init()
            // This syncs the icon and the guide with isAgreed; with the default false, the guide
            // is shown.
            clickAgreed(isAgreed)
        }, 100)
    }

    override fun onStop() {
        // The guide is torn down before the base stop runs.
        mPrivateGuidePopLogic?.destroy()
        super.onStop()
    }
}
