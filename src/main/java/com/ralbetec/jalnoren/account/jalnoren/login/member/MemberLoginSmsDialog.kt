/*
 * Shows the member SMS-code login dialog. initViews styles the panel, buttons and underlined
 * agreement links, restricts the phone and code fields, wires the send-code action and registers
 * this dialog as the click listener for six views. onClick routes each tap by view identity. The
 * agree icon toggles isAgreed and swaps its image. Commit runs smsLogin with the typed phone and
 * code only once isAgreed is true, and otherwise shows the privacy tips. The title head switches
 * back to password login, and the two links open the agreements through JalnorenAccountHelper.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.member

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import com.ralbetec.jalnoren.account.jalnoren.JalnorenAccountHelper
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.jalnoren.utils.CheckUtils
import com.ralbetec.jalnoren.account.jalnoren.widget.CommonInputItem
import com.ralbetec.jalnoren.account.jalnoren.widget.CommonTitleHead
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.weiget.PrivateGuidePopLogic
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 描述：会员验证码登录Dialog
 */
class MemberLoginSmsDialog(context: Context) : BaseLoginDialog(context), View.OnClickListener {

    override fun setContentViewResID(): Int = R.layout.account_dialog_member_login_sms

    /**
     * Starts false in each new dialog and changes only through taps on the agree icon; commit is
     * blocked while it is false.
     */
    var isAgreed = false
    /**
     * Stays null unless the group's login has an activity when initViews runs.
     */
    var mPrivateGuidePopLogic: PrivateGuidePopLogic? = null

    override fun initViews() {
        loadingDialog.setTitle("登录中")

        ShapeBuilder.create()
            .radius(50f)
            .solid(R.color.white)
            .build(findViewById<AutoLinearLayout>(R.id.parentll))
        // Padding around the check icon and the agreement links gives them more touch area around
        // the drawn content.
        LayoutUtil.setViewPadding(findViewById<ImageView>(R.id.agreeCheckIv), 5f, 5f, 5f, 5f)

        findViewById<AutoTextView>(R.id.privacyAgreementTv).let {
            it.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            LayoutUtil.setViewPadding(it, 15f, 0f, 15f, 15f)
        }
        findViewById<AutoTextView>(R.id.userAgreementTv).let {
            it.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            LayoutUtil.setViewPadding(it, 15f, 0f, 15f, 15f)
        }

        val inputItemPhone: CommonInputItem = findViewById(R.id.inputItemPhone)
        CheckUtils.setupTypePhone(inputItemPhone.editText)

        val inputItemVerifyCode: CommonInputItem = findViewById(R.id.inputItemVerifyCode)
        CheckUtils.setupTypeVerificationCode(inputItemVerifyCode.editText)
        // The first lambda answers whether sending may go ahead: false for a rapid repeat tap,
        // otherwise CheckUtils.checkPhone on the phone field's current text. The second lambda
        // reads the phone field again and passes it to sendCode.
        inputItemVerifyCode.setVerifyCodeClickAction({
            if (CommonUtil.isFastDoubleClick()) return@setVerifyCodeClickAction false
            val phoneNumber =
                findViewById<CommonInputItem>(R.id.inputItemPhone).inputContent
            (CheckUtils.checkPhone(phoneNumber))
        }) {
            val phoneNumber = findViewById<CommonInputItem>(R.id.inputItemPhone).inputContent
            sendCode(phoneNumber)
        }

        ShapeBuilder.create()
            .solid(R.color.account_dialog_cancle_bg)
            .radius(53f)
            .build(findViewById<AutoTextView>(R.id.cancelTv))
        ShapeBuilder.create()
            .solid(R.color.account_dialog_commit_bg)
            .radius(53f)
            .build(findViewById<AutoTextView>(R.id.commitTv))

        findViewById<AutoTextView>(R.id.cancelTv).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.commitTv).setOnClickListener(this)
        findViewById<ImageView>(R.id.agreeCheckIv).setOnClickListener(this)
        findViewById<CommonTitleHead>(R.id.titleHeadSecret).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.userAgreementTv).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.privacyAgreementTv).setOnClickListener(this)

        // Built only when loginGroup, its login and that login's activity are all non-null, and
        // bound to the same agree icon this dialog toggles.
        loginGroup?.login?.activity?.let {
            mPrivateGuidePopLogic = PrivateGuidePopLogic(it, findViewById<ImageView>(R.id.agreeCheckIv), 1)
        }
    }

    /**
     * Cancel and the agree toggle are checked before the double-click guard, so they respond to
     * every tap.
     */
    override fun onClick(v: View) {
        if (v == findViewById<View>(R.id.cancelTv)) {
            dismiss()
        } else if (v == findViewById<View>(R.id.agreeCheckIv)) {
            isAgreed = !isAgreed
            findViewById<ImageView>(R.id.agreeCheckIv)
                .setImageResource(if (isAgreed) R.mipmap.account_ic_agree_check else R.mipmap.account_ic_agree_normal)
        } else {
            if (CommonUtil.isFastDoubleClick()) return
            if (v == findViewById<View>(R.id.titleHeadSecret)) {
                showLogin()
            } else if (v == findViewById<View>(R.id.commitTv)) {
                // Without agreement the code is never submitted; the user sees the privacy tips
                // and the fields keep what was typed.
                if (!isAgreed) {
                    showPrivacyPolicyTips()
                    return
                }
                smsLogin(
                    findViewById<CommonInputItem>(R.id.inputItemPhone).inputContent,
                    findViewById<CommonInputItem>(R.id.inputItemVerifyCode).inputContent
                )
            } else if (v == findViewById<View>(R.id.privacyAgreementTv)) {
                // When the group or its login is missing, a null activity is passed on as it is.
                JalnorenAccountHelper.toPrivacyAgreementTitle(loginGroup?.login?.activity)
            } else if (v == findViewById<View>(R.id.userAgreementTv)) {
                JalnorenAccountHelper.toUserAgreementTitle(loginGroup?.login?.activity)
            }
        }
    }
}
