/*
 * Runs the SMS-verification step of a member login for a phone number passed to the constructor.
 * The phone is shown read-only, and its send action is always allowed and sends the code to that
 * number. Commit passes the phone and the typed code to the inherited smsLogin. Cancel shows a
 * failure toast and then dismisses.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.member

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.jalnoren.utils.CheckUtils
import com.ralbetec.jalnoren.account.jalnoren.widget.CommonInputItem
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 会员账号短信验证码弹框
 */
class MemberSmsCheckDialog(context: Context, var phone: String) : BaseLoginDialog(context),
	View.OnClickListener {

	override fun setContentViewResID(): Int = R.layout.account_dialog_member_sms_check

	override fun initViews() {
		loadingDialog.setTitle("请稍后")

		ShapeBuilder.create().radius(50f).solid(R.color.white)
			.build(findViewById<AutoLinearLayout>(R.id.parentll))

		findViewById<CommonInputItem>(R.id.inputItemPhone).let {
			it.background = null
			val editText = it.editText
			editText.setText(phone)
			it.editText.isEnabled = false
			// The gate always returns true, so unlike the setup dialog there is no double-click or
			// phone-format check. Codes go to the phone property, so reassigning phone after setup
			// changes the target but not the displayed text.
			it.setVerifyCodeClickAction({ true }, {
				sendCode(phone)
			})

		}

		findViewById<CommonInputItem>(R.id.inputItemVerifyCode).let {
			CheckUtils.setupTypeVerificationCode(it.editText)
		}

		ShapeBuilder.create().solid(R.color.account_dialog_cancle_bg).radius(53f)
			.build(findViewById(R.id.cancelTv))
		ShapeBuilder.create().solid(R.color.account_dialog_commit_bg).radius(53f)
			.build(findViewById(R.id.commitTv))
		findViewById<AutoTextView>(R.id.cancelTv).setOnClickListener(this)
		findViewById<AutoTextView>(R.id.commitTv).setOnClickListener(this)

	}

	override fun onClick(v: View) {
		// Cancel shows the "未完成验证，登录失败" toast before dismissing and skips the double-click guard.
		if (v == findViewById<AutoTextView>(R.id.cancelTv)) {
			ToastUtil.showToastShort("未完成验证，登录失败")
			dismiss()

		} else {
			if (CommonUtil.isFastDoubleClick()) {
				return
			}

			when (v) {
				findViewById<AutoTextView>(R.id.commitTv) -> {
					// The code is passed as typed, with no local format check before smsLogin.
					val code = findViewById<CommonInputItem>(R.id.inputItemVerifyCode).inputContent
					smsLogin(phone, code)
				}
			}
		}
	}

	override fun changeCodeText(isEnabled: Boolean, text: String) {

	}
}
