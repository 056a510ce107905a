/*
 * Phone-and-password login dialog that sets up its views in initViews and sends button taps
 * through onClick. Both the confirm button and the keyboard's done action on the password field
 * read the two inputs and call login only when the privacy layout reports agreement. Cancel, SMS
 * login and forgot password go to loginCancel, showSmsLogin and showForgetPassword from
 * BaseLoginDialog. The synthetic view references used throughout come from the layout returned by
 * setContentViewResID.
 */
package com.ralbetec.jalnoren.account.babybusui.login.hqymember

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ralbetec.jalnoren.account.jalnoren.JalnorenCoreHelper
import com.ralbetec.jalnoren.account.babybusui.overseas.JalnorenLogin
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseLoginDialog
import com.ralbetec.jalnoren.account.babybusui.login.home.HomeLoginGroup
import com.ralbetec.jalnoren.account.babybusui.widget.PrivacyPolicyLayout
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.widget.AutoEditText
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView
import kotlinx.android.synthetic.main.account_dialog_hqy_member_login.*

class HqyMemberLoginDialog(context: Context) : BaseLoginDialog(context), View.OnClickListener {

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_hqy_member_login
    }

    override fun initViews() {
        HomeLoginGroup.setBorder(et_phone, ll_phone_et_bg)
        HomeLoginGroup.setBorder(et_pwd, rl_pwd_et_bg)
        layPrivacyPolicy.initHqyMemberStyle()
        // Assigning flags replaces every other paint flag on this text with the underline flag
        // alone.
        tv_forget_password.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // Confirm button background is a four-stop bottom-to-top gradient with a corner radius of
        // 53.
        ShapeBuilder.create()
            .gradient(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(Color.parseColor("#F7C575"), Color.parseColor("#F2BF6B"), Color.parseColor("#FFD086"), Color.parseColor("#FDDF96")),
                null
            )
            .radius(53f)
            .build(tv_confirm)

        tv_cancel.text = "取消"
        tv_confirm.text = "登录/注册"
        // Both agreement links open their pages using JalnorenLogin.activity rather than this
        // dialog's context.
        layPrivacyPolicy.setPrivacyAgreementListener {
            JalnorenCoreHelper.toPrivacyAgreementTitle(JalnorenLogin.activity)
        }
        layPrivacyPolicy.setUserAgreementListener {
            JalnorenCoreHelper.toUserAgreementTitle(JalnorenLogin.activity)
        }
        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        tv_sms_login.setOnClickListener(this)
        tv_forget_password.setOnClickListener(this)
        // The done key on the password field acts like the confirm button, without the
        // double-click check.
        et_pwd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && layPrivacyPolicy.isAgreed) {
                val phone = et_phone.editableText.toString()
                val password = et_pwd.editableText.toString()
                login(phone, password)
            }
            // Returning false leaves the event unconsumed, so the keyboard's default done handling
            // still runs.
            return@setOnEditorActionListener false
        }
    }

    override fun onClick(v: View) {
        // Taps that CommonUtil.isFastDoubleClick flags are dropped before any branch runs.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        // Matches the tapped view by equality against each synthetic view reference; unlisted
        // views are ignored.
        when (v) {
            tv_cancel -> {
                loginCancel()
            }
            tv_confirm -> {
                if (layPrivacyPolicy.isAgreed) {
                    val phone = et_phone.editableText.toString()
                    val password = et_pwd.editableText.toString()
                    login(phone, password)
                }
            }
            tv_sms_login -> {
                showSmsLogin()
            }
            tv_forget_password -> {
                showForgetPassword()
            }
        }
    }

}
