/*
 * Builds a reset-password dialog with three inputs: a read-only phone prefilled from
 * AccountRepository.userInfo, a verification code whose send button checks the phone before
 * sending, and a new password. Commit passes the three inputContent values to the inherited
 * resetPassword. Cancel and commit share onClick, and only commit goes through the
 * fast-double-click guard.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.member

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.jalnoren.repository.AccountRepository
import com.ralbetec.jalnoren.account.jalnoren.utils.CheckUtils
import com.ralbetec.jalnoren.account.jalnoren.widget.CommonInputItem
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 重置密码弹窗
 */
class MemberSetupPasswordDialog(context: Context) : BaseLoginDialog(context), View.OnClickListener {

	override fun setContentViewResID(): Int =
		R.layout.account_dialog_member_setup_password


	override fun initViews() {
		ShapeBuilder.create().radius(50f).solid(R.color.white)
			.build(findViewById<AutoLinearLayout>(R.id.parentll))
		ShapeBuilder.create().solid(R.color.account_dialog_cancle_bg).radius(53f)
			.build(findViewById(R.id.cancelTv))
		ShapeBuilder.create().solid(R.color.account_dialog_commit_bg).radius(53f)
			.build(findViewById(R.id.commitTv))


		findViewById<CommonInputItem>(R.id.inputItemPhone).let {
			CheckUtils.setupTypePhone(it.editText)
			it.background = null
			val editText = it.editText
			val userInfo = AccountRepository.userInfo
			// A missing user or phone leaves the field empty instead of failing.
			val phoneNumber = userInfo?.phone ?: ""
			editText.setText(phoneNumber)
			// Disabling the field keeps the code target equal to the stored phone.
			it.editText.isEnabled = false
		}

		findViewById<CommonInputItem>(R.id.inputItemVerifyCode).let {
			CheckUtils.setupTypeVerificationCode(it.editText)
			// The first lambda decides whether the tap proceeds: false for a fast repeat tap or a
			// phone that fails CheckUtils.checkPhone. The second lambda sends the code to the
			// phone field's content.
			it.setVerifyCodeClickAction({
				if (CommonUtil.isFastDoubleClick()) {
					return@setVerifyCodeClickAction false
				}

				if (!CheckUtils.checkPhone(findViewById<CommonInputItem>(R.id.inputItemPhone).inputContent)) {
					return@setVerifyCodeClickAction false
				}
				return@setVerifyCodeClickAction true
			}, {
				sendCode(findViewById<CommonInputItem>(R.id.inputItemPhone).inputContent)
			})
		}

		findViewById<CommonInputItem>(R.id.inputItemForgetSecret).let {
			CheckUtils.setInputTypePassword(it.editText)
		}

		findViewById<AutoTextView>(R.id.cancelTv).setOnClickListener(this)
		findViewById<AutoTextView>(R.id.commitTv).setOnClickListener(this)
	}

	private fun resetPassword() {
		resetPassword(
			findViewById<CommonInputItem>(R.id.inputItemPhone).inputContent,
			findViewById<CommonInputItem>(R.id.inputItemVerifyCode).inputContent,
			findViewById<CommonInputItem>(R.id.inputItemForgetSecret).inputContent
		)
	}

	override fun onClick(v: View?) {
		// Cancel is matched before the double-click check, so closing the dialog is never
		// throttled.
		if (v == findViewById<AutoTextView>(R.id.cancelTv)) {
			dismiss()

		} else {
			if (CommonUtil.isFastDoubleClick()) {
				return
			}

			// Only commitTv is matched, so clicks from any other view are ignored.
			when (v) {
				findViewById<AutoTextView>(R.id.commitTv) -> {
					resetPassword()
				}

			}
		}
	}
}
