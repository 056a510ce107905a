/*
 * An SMS login dialog built on BaseLoginDialog. It reads the phone and code fields and calls
 * sendCode or smsLogin, while the agreed flag decides whether the login button works. A
 * PrivateGuidePopLogic guide points at the agreement box: it is created in initViews, set up
 * shortly after onStart and destroyed in onStop.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.subscription

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.weiget.PrivateGuidePopLogic
import com.ralbetec.jalnoren.account.jalnoren.JalnorenAccountHelper
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog

/**
 * 订阅样式的验证码登录弹窗：手机号、验证码，勾选协议后才可登录，可切到密码登录
 */
open class WorldLoginSmsDialog(context: Context) : BaseLoginDialog(context), View.OnClickListener {

    /**
     * 是否已同意协议
     */
    var agreed = false

    /**
     * 指向协议勾选框的引导气泡
     */
    var mPrivateGuidePopLogic: PrivateGuidePopLogic? = null

    override fun setContentViewResID(): Int = R.layout.account_dialog_world_login_sms

    override fun initViews() {
        loadingDialog.setTitle("登录中")
        // The guide is given the host activity, which is null when the dialog has no login group
        // or no login is running.
        mPrivateGuidePopLogic =
            PrivateGuidePopLogic(loginGroup?.login?.activity, findViewById<ImageView>(R.id.img_agreed), 1)
        for (id in intArrayOf(
            R.id.tv_cancel, R.id.tv_confirm, R.id.img_agreed, R.id.tv_sendverify,
            R.id.tv_pwd_login, R.id.tv_privacy_agreement, R.id.tv_user_agreement
        )) {
            findViewById<View>(id).setOnClickListener(this)
        }
    }

    /**
     * Applies the send-code state given by the base class to this layout's tv_sendverify button,
     * setting both whether it can be tapped and its label.
     */
    override fun changeCodeText(isEnabled: Boolean, text: String) {
        val sendVerify = findViewById<TextView>(R.id.tv_sendverify)
        sendVerify.isEnabled = isEnabled
        sendVerify.text = text
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> dismiss()
            // Cancel and the agreement toggle skip the double-click check, so quick taps on the
            // box still flip it every time.
            R.id.img_agreed -> clickAgreed(!agreed)
            else -> {
                if (CommonUtil.isFastDoubleClick()) {
                    return
                }
                when (v.id) {
                    R.id.tv_sendverify -> sendCode(findViewById<TextView>(R.id.et_phone).text.toString())
                    // Without agreement no login request is sent; instead the guide animates to
                    // draw attention to the agreement box, and the agreed flag stays false.
                    R.id.tv_confirm -> if (agreed) {
                        smsLogin(
                            findViewById<TextView>(R.id.et_phone).text.toString(),
                            findViewById<TextView>(R.id.et_verify).text.toString()
                        )
                    } else {
                        mPrivateGuidePopLogic?.breath()
                    }
                    R.id.tv_pwd_login -> showLogin()
                    R.id.tv_privacy_agreement -> JalnorenAccountHelper.toPrivacyAgreementTitle(loginGroup?.login?.activity)
                    R.id.tv_user_agreement -> JalnorenAccountHelper.toUserAgreementTitle(loginGroup?.login?.activity)
                }
            }
        }
    }

    /**
     * 勾选或取消协议：未同意时显示引导气泡
     */
    open fun clickAgreed(isAgreed: Boolean) {
        // The icon and the guide are set from isAgreed on every call, so passing the current value
        // again just reapplies the matching look.
        agreed = isAgreed
        findViewById<ImageView>(R.id.img_agreed).setBackgroundResource(
            if (isAgreed) R.mipmap.account_icon_privacy_agreement_selected else R.mipmap.account_icon_privacy_agreement
        )
        if (isAgreed) {
            mPrivateGuidePopLogic?.hide()
        } else {
            mPrivateGuidePopLogic?.show()
        }
    }

    override fun onStart() {
        super.onStart()
        // 弹窗显示后再放引导气泡
        Handler().postDelayed({
            mPrivateGuidePopLogic?.init()
            clickAgreed(agreed)
        }, 100)
    }

    override fun onStop() {
        // Destroying the guide here pairs with its init in onStart, so each time the dialog is
        // shown the guide is set up once and torn down once.
        mPrivateGuidePopLogic?.destroy()
        super.onStop()
    }
}
