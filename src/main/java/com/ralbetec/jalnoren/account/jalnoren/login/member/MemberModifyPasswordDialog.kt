/*
 * Builds a password-change dialog with old and new password fields and cancel and commit buttons.
 * Commit reads both fields, adds the current user's phone from JalnorenAccountImpl.userInfo, and
 * passes all three to the inherited updatePassword(phone, old, new). The old and new fields each
 * have an eye icon backed by a flag (isShowOld, isShowNew) that starts true, so both fields begin
 * in plain text. Each icon tap flips its flag and reapplies the state through
 * setShowPasswordSwithUI. CommonUtil.isFastDoubleClick drops repeated taps on cancel and commit.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.member

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import com.ralbetec.jalnoren.account.jalnoren.JalnorenAccountImpl
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseModifyPasswordDialog
import com.ralbetec.jalnoren.account.jalnoren.utils.CheckUtils
import com.ralbetec.jalnoren.account.jalnoren.widget.ClearEditText
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 更新密码弹窗
 */
class MemberModifyPasswordDialog(context: Context) : BaseModifyPasswordDialog(context),
    View.OnClickListener {
	override fun setContentViewResID(): Int {
		return R.layout.account_dialog_member_modify_password
	}

	override fun initViews() {
		ShapeBuilder.create().radius(50f).solid(R.color.white).build(findViewById<AutoLinearLayout>(R.id.parentll))
		findViewById<AutoTextView>(R.id.cancelTv).setOnClickListener {
			if (CommonUtil.isFastDoubleClick()) {
				return@setOnClickListener
			}
			dismiss()
		}
		ShapeBuilder.create().solid(R.color.account_dialog_cancle_bg).radius(53f)
			.build(findViewById(R.id.cancelTv))

		findViewById<AutoTextView>(R.id.commitTv).setOnClickListener {
			if (CommonUtil.isFastDoubleClick()) {
				return@setOnClickListener
			}
			updatePassword()
		}
		ShapeBuilder.create().solid(R.color.account_dialog_commit_bg).radius(53f)
			.build(findViewById(R.id.commitTv))

		// The two field setups share no state, so their order does not matter; each reads only its
		// own view IDs and flag.
		initOldView()
		initNewView()
	}

	private fun initOldView() {
		ShapeBuilder.create().solid(R.color.account_common_input_item_bg).radius(30f)
			.build(findViewById(R.id.oldLL))
		CheckUtils.setInputTypePassword(findViewById(R.id.oldEt))
		// Applies the flag's current value once before the listener is attached, so the icon and
		// masking agree before the first tap.
		setShowPasswordSwithUI(findViewById(R.id.oldIv), findViewById(R.id.oldEt), isShowOld)
		findViewById<ImageView>(R.id.oldIv).setOnClickListener {
			// The flag is flipped before the redraw so setShowPasswordSwithUI receives the new
			// state; swapping these two lines would redraw the old state.
			isShowOld = !isShowOld
			setShowPasswordSwithUI(findViewById(R.id.oldIv), findViewById(R.id.oldEt), isShowOld)
		}
	}

	private fun initNewView() {
		ShapeBuilder.create().solid(R.color.account_common_input_item_bg).radius(30f)
			.build(findViewById(R.id.newLL))
		CheckUtils.setInputTypePassword(findViewById(R.id.newEt))
		setShowPasswordSwithUI(findViewById(R.id.newIv), findViewById(R.id.newEt), isShowNew)
		findViewById<ImageView>(R.id.newIv).setOnClickListener {
			isShowNew = !isShowNew
			setShowPasswordSwithUI(findViewById(R.id.newIv), findViewById(R.id.newEt), isShowNew)
		}
	}


	private fun updatePassword() {
		val phone = JalnorenAccountImpl.userInfo?.phone
		// The text is read untrimmed, but each visibility toggle trims the field, so surrounding
		// spaces survive only if the user never taps the eye icon.
		val oldSecret = findViewById<ClearEditText>(R.id.oldEt).editableText.toString()
		val newSecret = findViewById<ClearEditText>(R.id.newEt).editableText.toString()

		// When there is no user info or its phone is null, the tap does nothing and shows no
		// message.
		if (phone != null) {
			updatePassword(phone, oldSecret, newSecret)
		}
	}

	override fun onClick(v: View?) {
		if (CommonUtil.isFastDoubleClick()) {
			return
		}

	}

	private var isShowOld = true
	private var isShowNew = true

	private fun setShowPasswordSwithUI(
		iv: ImageView,
		et: ClearEditText,
		isShow: Boolean
	) {
		iv.setImageResource(if (isShow) R.mipmap.account_ic_password_show else R.mipmap.account_ic_password_hide)

		if (isShow) {
			iv.setImageResource(R.mipmap.account_ic_password_show)
			et.transformationMethod = HideReturnsTransformationMethod.getInstance()

		} else {
			iv.setImageResource(R.mipmap.account_ic_password_hide)
			et.transformationMethod = PasswordTransformationMethod.getInstance()
		}
		// Setting the text moves the cursor to the start, so the next line puts it back at the
		// end; for example, " ab " becomes "ab" with the cursor at 2.
		et.setText(et.text.toString().trim())
		et.setSelection(et.text.toString().trim().length)
		// The clear icon is shown only while the trimmed field is non-empty.
		et.setClearIconVisible(et.text.toString().isNotEmpty())

	}
}
