/*
 * Shows the member password-login dialog. initViews styles the rounded panel and buttons,
 * restricts what the phone and password fields accept, and makes this dialog the click listener.
 * onClick routes each tap by comparing the view with ones looked up by id. Cancel closes the
 * dialog, the title head switches to SMS login, the forgot link opens password recovery, and
 * commit passes the typed phone and password to the inherited login call. Every path but cancel
 * first drops rapid repeat taps through CommonUtil.isFastDoubleClick.
 */
package com.ralbetec.jalnoren.account.jalnoren.login.member

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.account.jalnoren.R
import com.ralbetec.jalnoren.account.jalnoren.login.BaseLoginDialog
import com.ralbetec.jalnoren.account.jalnoren.utils.CheckUtils
import com.ralbetec.jalnoren.account.jalnoren.widget.CommonInputItem
import com.ralbetec.jalnoren.account.jalnoren.widget.CommonTitleHead
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 描述：会员登录Dialog
 */
class MemberLoginDialog(context: Context) : BaseLoginDialog(context), View.OnClickListener {

    override fun setContentViewResID(): Int = R.layout.account_dialog_member_login

    override fun initViews() {
        // The inherited loadingDialog gets its title here, before any login can start from this
        // dialog.
        loadingDialog.setTitle("登录中")

        ShapeBuilder.create()
            .radius(50f)
            .solid(R.color.white)
            .build(findViewById<AutoLinearLayout>(R.id.parentll))

        val inputItemPhone: CommonInputItem = findViewById(R.id.inputItemPhone)
        CheckUtils.setupTypePhone(inputItemPhone.editText)

        ShapeBuilder.create()
            .solid(R.color.account_dialog_cancle_bg)
            .radius(53f)
            .build(findViewById<AutoTextView>(R.id.cancelTv))
        ShapeBuilder.create()
            .solid(R.color.account_dialog_commit_bg)
            .radius(53f)
            .build(findViewById<AutoTextView>(R.id.commitTv))

        val inputItemForgetSecret: CommonInputItem = findViewById(R.id.inputItemForgetSecret)
        CheckUtils.setInputTypePassword(inputItemForgetSecret.editText)
        // The forgot-password action has the same rapid-repeat guard as commit and the title head.
        inputItemForgetSecret.setForgetSecretClickAction {
            if (CommonUtil.isFastDoubleClick()) return@setForgetSecretClickAction
            showForgetPassword()
        }

        findViewById<AutoTextView>(R.id.cancelTv).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.commitTv).setOnClickListener(this)
        // One listener serves all three views, so onClick has to tell them apart by identity.
        findViewById<CommonTitleHead>(R.id.titleHeadPhone).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Cancel is checked before the double-click guard, so closing works even right after
        // another tap.
        if (v == findViewById<View>(R.id.cancelTv)) {
            dismiss()
        } else {
            if (CommonUtil.isFastDoubleClick()) return
            if (v == findViewById<View>(R.id.titleHeadPhone)) {
                showSmsLogin()
            } else if (v == findViewById<View>(R.id.commitTv)) {
                // Both values are read at tap time from whatever the fields hold then.
                login(
                    findViewById<CommonInputItem>(R.id.inputItemPhone).inputContent,
                    findViewById<CommonInputItem>(R.id.inputItemForgetSecret).inputContent
                )
            }
        }
    }
}
